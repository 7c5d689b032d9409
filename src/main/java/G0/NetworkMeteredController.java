/*
 * Decides whether work that asks for NetworkType.METERED is blocked by the current NetworkState.
 * On API 26 and later, the network must be both connected and metered. On older versions, only the
 * connection is checked. The controller reports under the shared network id 7.
 */
package G0;

import androidx.work.Logger;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

public final class NetworkMeteredController extends ConstraintController {
    public final int constraintId = 7;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("NetworkMeteredCtrlr");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkMeteredCtrlr\")");
    }

    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override // G0.WorkConstraintsTracker
    public final boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override // G0.ConstraintController
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override // G0.ConstraintController
    public final boolean matchesValue(Object obj) {
        NetworkState state = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(state, "value");
        // Below API 26, any connected network passes whatever its metering, so the only case that
        // returns true here is a missing connection.
        if (Build.VERSION.SDK_INT < 26) {
            Logger log = Logger.get();
            boolean z2 = state.isConnected();
            log.getClass();
            if (!z2) {
                return true;
            }
        } else if (!state.isConnected() || !state.isMetered()) {
            return true;
        }
        // Reached only when the network meets the check for this API level, so the work is not
        // blocked.
        return false;
    }
}
