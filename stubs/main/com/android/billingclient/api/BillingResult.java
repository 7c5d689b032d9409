// Stand-in for Play Billing (not served here): only the members the app calls, written from its callers.
package com.android.billingclient.api;

public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }
}
