/*
 * On attach, after injection, it clears any stored API token and tells the host activity that the
 * subscription succeeded with a null payload.
 */
package M1;

import android.content.Context;

import L1.ApiTokenSubscriptionStore;
import account.SubscriptionListener;
import subscription.SubscriptionResult;
import subscription.SubscriptionSource;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionFragment extends HiltFragmentBase {
    public SubscriptionSource subscriptionSource;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // super.onAttach performs the injection, so subscriptionSource can be read only after this
        // call.
        super.onAttach(context);
        SubscriptionSource subscriptionSource = this.subscriptionSource;
        if (subscriptionSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionSource");
            throw null;
        }
        // Only token-storing sources are cleared, but success is reported either way. The host
        // activity must implement SubscriptionListener, or the cast that follows throws
        // ClassCastException.
        ApiTokenSubscriptionStore cast = subscriptionSource instanceof ApiTokenSubscriptionStore ? (ApiTokenSubscriptionStore) subscriptionSource : null;
        if (cast != null) {
            cast.clear();
        }
        ((SubscriptionListener) requireActivity()).onSubscriptionResult(new SubscriptionResult.Success(null));
    }
}
