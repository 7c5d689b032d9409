/*
 * Holds back work that needs an unmetered network until the tracker's NetworkState shows a
 * connected, unmetered link. It accepts specs asking for UNMETERED, and on API 30 and above also
 * those asking for TEMPORARILY_UNMETERED. It reports under the shared network id 7.
 */
package G0;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

public final class NetworkUnmeteredController extends ConstraintController {

    public final int constraintId;

    public NetworkUnmeteredController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.constraintId = 7;
    }

    @Override // G0.WorkConstraintsTracker
    public final boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        NetworkType networkType = workSpec.constraints.getRequiredNetworkType();
        // TEMPORARILY_UNMETERED is matched only on API 30 or higher. On older devices, a spec with
        // that type is not picked up by this controller.
        return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override // G0.ConstraintController
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override // G0.ConstraintController
    public final boolean matchesValue(Object obj) {
        NetworkState constraintsState = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(constraintsState, "value");
        // There is no API-level branch here: either a missing connection or a metered one returns
        // true. Example: connected and metered gives true, so the work waits.
        return !constraintsState.isConnected() || constraintsState.isMetered();
    }
}
