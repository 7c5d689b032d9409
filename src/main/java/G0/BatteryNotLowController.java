/*
 * Decides whether a WorkSpec that asks for battery-not-low is currently blocked, based on a
 * Boolean reading from its tracker. hasConstraint selects the specs that ask for it, and the
 * inherited isConstrained combines that with matchesValue applied to the tracker's current state.
 */
package G0;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryNotLowController extends ConstraintController {
    public final int constraintId;

    public BatteryNotLowController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        // The id 5 differs from the storage, charging and network controllers.
        this.constraintId = 5;
    }

    @Override // G0.WorkConstraintsTracker
    public final boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override // G0.ConstraintController
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override // G0.ConstraintController
    public final boolean matchesValue(Object obj) {
        // The reading is negated. A reading of false returns true, which makes isConstrained hold
        // the work back. A non-Boolean value fails the cast, and a null reading fails on unboxing.
        Boolean bool = (Boolean) obj;
        return !bool.booleanValue();
    }
}
