/*
 * Two-argument callback whose behaviour is picked by mode: mode 0 forwards a clicked article link
 * to the owning ArticleFragment's listener, while any other mode is a fold step over a coroutine
 * context that counts elements matching a SafeCollector's collect context. The owner is cast to
 * the type the mode expects, so pairing a mode with the wrong owner fails with ClassCastException
 * at invoke time.
 */
package app.article;

import android.net.Uri;

import app.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import kotlinx.coroutines.flow.internal.SafeCollector;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.internal.ScopeCoroutine;

public final class BridgeFunction implements Function2 {
    public final int mode;
    public final Object owner;

    public BridgeFunction(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // opens a link clicked in the article
                ArticleFragment articleFragment = (ArticleFragment) this.owner;
                // The first argument, the WebView when called from ReaderWebViewClient, is ignored
                // here; only the URL string is used.
                String url = (String) second;
                Intrinsics.checkNotNullParameter(url, "url");
                ArticleFragment.ArticleListener listener = articleFragment.getListener();
                // With no listener attached the link is silently dropped and Unit is still
                // returned.
                if (listener != null) {
                    Uri uri = Uri.parse(url);
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                    listener.openLink(UriUnwrapper.unwrap(uri));
                }
                break;
            default:
                // counts context elements that match the collector's context, checking that emissions come from the collecting job
                SafeCollector collector = (SafeCollector) this.owner;
                // first is the running count from earlier elements and second is the current
                // element; the returned Integer becomes the next count.
                int count = ((Number) first).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = collector.collectContext.get(key);
                // For the Job key the same instance is not required: the emitting job may sit
                // inside scope coroutines under the collecting job.
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job emissionJob = (Job) element;
                    // walk up through scope coroutines until the collecting job or another job is reached
                    while (true) {
                        Job parent = null;
                        if (emissionJob == null) {
                            emissionJob = null;
                            break;
                        }
                        if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                            break;
                        }
                        ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionJob;
                        ChildHandle childHandle = ((JobSupport) scopeCoroutine).getParentHandle$kotlinx_coroutines_core();
                        if (childHandle != null) {
                            parent = childHandle.getParent();
                        }
                        emissionJob = parent;
                    }
                    if (emissionJob != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A null collecting job adds nothing to the count; reaching here with it null
                    // means the emitting side had no job either.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // Any other element that differs pins the count to Integer.MIN_VALUE, and
                    // later increments leave it far below any real count. Example: a collect
                    // context of dispatcher D and job J, and an emission context of D and J, folds
                    // 0 to 1 to 2; swapping D for another dispatcher gives MIN_VALUE or MIN_VALUE
                    // + 1, depending on the order the elements are visited.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return Integer.valueOf(count);
        }
        return unit;
    }
}
