/*
 * Continuation object for the worker's setupAndRunConstraintTrackingWork suspending method,
 * reached through ConstraintTrackingWorker.e. It holds the resumed value, the state label and two
 * extra fields for that method.
 */
package M0;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import O3.ContinuationImpl;
import O3.DebugMetadata;

@DebugMetadata(c = "androidx.work.impl.workers.ConstraintTrackingWorker", f = "ConstraintTrackingWorker.kt", l = {97}, m = "setupAndRunConstraintTrackingWork")
public final class SetupAndRunContinuation extends ContinuationImpl {
    // This field and delegate are public slots for the resumed method; nothing in this class sets
    // or reads them.
    public ConstraintTrackingWorker savedWorker;
    public androidx.work.d_2 delegate;
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public SetupAndRunContinuation(ConstraintTrackingWorker worker, ContinuationImpl onDone) {
        super(onDone);
        this.worker = worker;
    }

    // Setting the sign bit of label marks a resumption before e() is re-entered with this object.
    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.e(this.worker, this);
    }
}
