/*
 * Decides whether a WorkSpec that requires charging is blocked, using the Boolean reading from its
 * tracker. hasConstraint selects the relevant specs, and the inherited isConstrained tests the
 * tracker's current value through matchesValue only for those specs.
 */
package G0;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

public final class ChargingController extends ConstraintController {
    /**
     * The id 6 sets it apart from the battery (5), storage (9) and network (7) controllers.
     */
    public final int constraintId = 6;

    public ChargingController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override // G0.WorkConstraintsTracker
    public final boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.requiresCharging();
    }

    @Override // G0.ConstraintController
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override // G0.ConstraintController
    public final boolean matchesValue(Object obj) {
        // The reading is negated. For example, a reading of false gives true, so the spec stays
        // constrained until the tracker reports true. A null reading throws on unboxing.
        Boolean bool = (Boolean) obj;
        return !bool.booleanValue();
    }
}
