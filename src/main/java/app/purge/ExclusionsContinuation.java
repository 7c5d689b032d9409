/*
 * Holds the paused state of Cover_PurgeKt.exclusions: a set kept while the call is suspended, the
 * value handed in on resume, and a label. invokeSuspend is the entry point for resuming.
 */
package app.purge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.LinkedHashSet;

@DebugMetadata(c = "ch.woz.app.features.purge.Cover_PurgeKt", f = "Cover+Purge.kt", l = {56}, m = "exclusions")
public final class ExclusionsContinuation extends ContinuationImpl {

    public LinkedHashSet exclusions;

    public Object pendingResult;

    public int label;

    public ExclusionsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingResult = result;
        // ORing in the sign bit marks label and leaves its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        // Re-enters exclusions with null as the first argument and this object as the
        // continuation, so the call works from the fields stored here.
        return Cover_PurgeKt.exclusions(null, this);
    }
}
