/*
 * Decides whether a WorkSpec that requires storage-not-low is blocked, using the Boolean reading
 * from a StorageNotLowTracker. hasConstraint selects those specs, and the inherited isConstrained
 * negates the tracker value through matchesValue to make the block decision.
 */
package G0;

import androidx.work.impl.constraints.trackers.StorageNotLowTracker;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

public final class StorageNotLowController extends ConstraintController {

    public final int constraintId;

    public StorageNotLowController(StorageNotLowTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        // The id 9 differs from the battery, charging and network controllers.
        this.constraintId = 9;
    }

    @Override // G0.WorkConstraintsTracker
    public final boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.requiresStorageNotLow();
    }

    @Override // G0.ConstraintController
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override // G0.ConstraintController
    public final boolean matchesValue(Object obj) {
        Boolean bool = (Boolean) obj;
        // A reading of false returns true, so the work is held back. A reading of true lets it
        // run. A null reading throws on unboxing.
        return !bool.booleanValue();
    }
}
