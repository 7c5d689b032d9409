/*
 * Continuation object for the suspending function awaitConstraintsNotMet, holding the value it
 * resumes with and its state label.
 */
package M0;

import M3.Continuation;

import O3.ContinuationImpl;
import O3.DebugMetadata;

@DebugMetadata(c = "androidx.work.impl.workers.ConstraintTrackingWorkerKt", f = "ConstraintTrackingWorker.kt", l = {160}, m = "awaitConstraintsNotMet")
public final class AwaitConstraintsNotMetContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public AwaitConstraintsNotMetContinuation(Continuation continuation) {
        super(continuation);
    }

    // Setting the sign bit of label marks the re-entry as a resumption, the convention Kotlin
    // coroutine state machines use. The call passes null for the other arguments and this object
    // as the continuation.
    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorkerKt.awaitConstraintsNotMet(null, null, this);
    }
}
