/*
 * Holds one BillingService reference and rejects null at construction, so later reads of
 * billingClient need no null check.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;


public final class BillingClientHolder {
    public final BillingService billingClient;

    public BillingClientHolder(BillingService billingClient) {
        Intrinsics.checkNotNullParameter(billingClient, "billingClient");
        this.billingClient = billingClient;
    }
}
