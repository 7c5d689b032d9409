/*
 * Continuation object for the worker's runWorker suspending method, reached through
 * ConstraintTrackingWorker.d. It holds the resumed value, the state label and the worker to resume
 * on.
 */
package M0;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import O3.ContinuationImpl;
import O3.DebugMetadata;

@DebugMetadata(c = "androidx.work.impl.workers.ConstraintTrackingWorker", f = "ConstraintTrackingWorker.kt", l = {125}, m = "runWorker")
public final class RunWorkerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    // Worker instance that d() receives as its first argument on resumption.
    public final ConstraintTrackingWorker worker;

    public RunWorkerContinuation(ConstraintTrackingWorker worker, ContinuationImpl onDone) {
        super(onDone);
        this.worker = worker;
    }

    // The sign bit set on label marks the call as a resumption, and the remaining arguments to d()
    // are passed as null.
    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.d(this.worker, null, null, null, this);
    }
}
