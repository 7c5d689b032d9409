/*
 * Holds back work that requires NetworkType.CONNECTED while the tracker's NetworkState is not good
 * enough. Its constraint id 7 is the same as the id of the metered, not-roaming and unmetered
 * controllers, so these four report under one id.
 */
package G0;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

public final class NetworkConnectedController extends ConstraintController {

    public final int constraintId;

    public NetworkConnectedController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.constraintId = 7;
    }

    @Override // G0.WorkConstraintsTracker
    public final boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override // G0.ConstraintController
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override // G0.ConstraintController
    public final boolean matchesValue(Object obj) {
        NetworkState constraintsState = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(constraintsState, "value");
        // From API 26 on, the network must also be validated
        return Build.VERSION.SDK_INT >= 26 ? !constraintsState.isConnected() || !constraintsState.isValidated() : !constraintsState.isConnected();
    }
}
