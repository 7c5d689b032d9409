/*
 * Base for controllers that turn one device reading into a yes/no block decision for a WorkSpec.
 * Subclasses supply three things: which specs carry the constraint, an id, and the test on the
 * tracker's value. This class joins them in isConstrained and exposes changes through track.
 */
package G0;

import androidx.work.Constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;

public abstract class ConstraintController<T> implements WorkConstraintsTracker {
    public final ConstraintTracker<T> tracker;

    public abstract int getConstraintId();

    public abstract boolean matchesValue(T t);

    public ConstraintController(ConstraintTracker<T> tracker) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
    }

    @Override // G0.WorkConstraintsTracker
    public final kotlinx.coroutines.flow.Flow track(Constraints constraints) {
        // The constraints argument is only null-checked. The flow is built from a TrackFlow block
        // bound to this controller.
        Intrinsics.checkNotNullParameter(constraints, "constraints");
        return FlowKt.callbackFlow(new TrackFlow<>(this, null));
    }

    @Override // G0.WorkConstraintsTracker
    public final boolean isConstrained(WorkSpec workSpec) {
        // hasConstraint runs first, so the tracker is read only for specs that ask for this
        // constraint. A matchesValue of true means the work is held back.
        return hasConstraint(workSpec) && matchesValue(this.tracker.readSystemState());
    }
}
