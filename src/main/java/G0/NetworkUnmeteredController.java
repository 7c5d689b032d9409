package G0;

import A0.NetworkType;

import F0.ConstraintsState;

import H0.ConstraintTracker;

import J0.WorkSpec;

import X3.Intrinsics;

import android.os.Build;

public final class NetworkUnmeteredController extends ConstraintController {

    public final int constraintId;

    public NetworkUnmeteredController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        // This is the same id 7 as the other network controllers.
        this.constraintId = 7;
    }

    @Override // G0.WorkConstraintsTracker
    public final boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        NetworkType networkType = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED counts only from API 30. Below that such a spec is not handled by
        // this controller.
        return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override // G0.ConstraintController
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override // G0.ConstraintController
    public final boolean matchesValue(Object obj) {
        ConstraintsState constraintsState = (ConstraintsState) obj;
        Intrinsics.checkNotNullParameter(constraintsState, "value");
        // This blocks when disconnected or metered. Unlike the other network checks it has no API
        // level branch.
        return !constraintsState.isConnected || constraintsState.isMetered;
    }
}
