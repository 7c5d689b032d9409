// Stand-in for Play Billing (not served here): only the members the app calls, written from its callers.
package com.android.billingclient.api;

/** Marks one-time products as allowed to be pending. */
public final class PendingPurchases {
}
