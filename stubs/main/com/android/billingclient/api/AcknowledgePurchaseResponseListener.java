// Stand-in for Play Billing (not served here): only the members the app calls, written from its callers.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
