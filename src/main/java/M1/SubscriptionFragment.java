package M1;

import android.content.Context;

import L1.ApiTokenSubscriptionStore;
import L1.SubscriptionSource;

import X3.Intrinsics;

public final class SubscriptionFragment extends HiltFragmentBase {
    public SubscriptionSource subscriptionSource;

    @Override
    public final void M(Context context) {
        Intrinsics.e(context, "context");
        super.M(context);
        SubscriptionSource subscriptionSource = this.subscriptionSource;
        if (subscriptionSource == null) {
            Intrinsics.h("subscriptionSource");
            throw null;
        }
        // Sources that are not token stores are left untouched, but the host is still notified.
        ApiTokenSubscriptionStore cast = subscriptionSource instanceof ApiTokenSubscriptionStore ? (ApiTokenSubscriptionStore) subscriptionSource : null;
        if (cast != null) {
            cast.clear();
        }
        ((SubscriptionHost) b0()).onSubscriptionReset();
    }
}
