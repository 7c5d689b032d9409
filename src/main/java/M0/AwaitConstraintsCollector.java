/*
 * Two-argument suspend lambda that captures a work spec and receives a ConstraintStatus each time
 * it is invoked. h() builds a fresh copy through l(), bound to the given continuation, and runs
 * that copy's body n() at once with Unit. The body never uses the status value.
 */
package M0;

import A0.Logger2;

import F0.ConstraintStatus;

import I3.ResultKt;
import I3.Unit;

import J0.WorkSpec;

import W3.Function2;

import M3.Continuation;

import O3.DebugMetadata;
import O3.SuspendLambda;

import java.util.Objects;

@DebugMetadata(c = "androidx.work.impl.workers.ConstraintTrackingWorkerKt$awaitConstraintsNotMet$2", f = "ConstraintTrackingWorker.kt", l = {}, m = "invokeSuspend")
public final class AwaitConstraintsCollector extends SuspendLambda implements Function2 {
    // Captured work spec; l() hands it to every copy, and the body only turns it into a string.
    public final WorkSpec tracker;

    public AwaitConstraintsCollector(WorkSpec workSpec, Continuation<? super AwaitConstraintsCollector> continuation) {
        super(2, (Continuation) continuation);
        this.tracker = workSpec;
    }

    // The status is cast but not kept: l() ignores its second argument, so the copy only carries
    // the work spec.
    @Override
    public final Object h(Object obj, Object obj2) {
        ConstraintStatus state = (ConstraintStatus) obj;
        return ((AwaitConstraintsCollector) l((Continuation) obj2, state)).n(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        return new AwaitConstraintsCollector(this.tracker, continuation);
    }

    // Hands the incoming result to ResultKt.b before doing anything else, then finishes with Unit.
    @Override
    public final Object n(Object obj) {
        ResultKt.b(obj);
        // Debug log of the tracked work spec; only the argument evaluation is left
        String tag = ConstraintTrackingWorkerKt.TAG;
        Logger2 logger = Logger2.get();
        Objects.toString(this.tracker);
        logger.getClass();
        return Unit.INSTANCE;
    }
}
