package app.billing;

import billingcore.AppBillingClient;

import checks.Intrinsics;

/**
 * Holds one billing client; null is rejected at construction.
 */
public final class BillingClientHolder {
    public final AppBillingClient billingClient;

    public BillingClientHolder(AppBillingClient billingClient) {
        Intrinsics.checkNotNullParameter(billingClient, "billingClient");
        this.billingClient = billingClient;
    }
}
