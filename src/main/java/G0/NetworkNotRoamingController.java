/*
 * Decides whether work that asks for NetworkType.NOT_ROAMING is blocked by the current
 * NetworkState. On API 24 and later, the network must be both connected and not roaming. Before
 * that, only the connection is checked. It reports under the network id 7 that the other network
 * controllers share.
 */
package G0;

import androidx.work.Logger;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

public final class NetworkNotRoamingController extends ConstraintController {
    public final int constraintId = 7;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkNotRoamingCtrlr\")");
    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override // G0.WorkConstraintsTracker
    public final boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override // G0.ConstraintController
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override // G0.ConstraintController
    public final boolean matchesValue(Object obj) {
        NetworkState state = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(state, "value");
        // Before API 24, roaming is not checked, so only a disconnected network returns true and
        // blocks the work.
        if (Build.VERSION.SDK_INT < 24) {
            Logger log = Logger.get();
            boolean z2 = state.isConnected();
            log.getClass();
            if (!z2) {
                return true;
            }
        } else if (!state.isConnected() || !state.isNotRoaming()) {
            return true;
        }
        // Both conditions for this API level held, so the constraint counts as met.
        return false;
    }
}
