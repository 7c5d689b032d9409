// Stand-in for Play Billing (not served here): only the members the app calls, written from its callers.
package com.android.billingclient.api;

import android.content.Context;

public final class AsyncBillingClient extends BillingClientImpl {
    public AsyncBillingClient(PendingPurchases pendingPurchases, Context context, PurchasesUpdatedListener listener, Builder builder) {
        super(pendingPurchases, context, listener, builder);
    }

    public AsyncBillingClient(PendingPurchases pendingPurchases, Context context, Builder builder) {
        super(pendingPurchases, context, builder);
    }
}
