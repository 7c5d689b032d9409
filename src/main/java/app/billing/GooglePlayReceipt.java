/*
 * Adapts a Play Billing Purchase to the app's Receipt interface, reading product, token, signature
 * and acknowledgement from the purchase and its parsed JSON.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import receipts.Receipt;

public final class GooglePlayReceipt implements Receipt {
    public final Purchase purchase;

    public GooglePlayReceipt(Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        this.purchase = purchase;
    }

    @Override
    public final String getOriginalJson() {
        return purchase.originalJson;
    }

    @Override
    public final String getProductId() {
        // Exactly one product is required: a purchase listing zero or two products throws
        // IllegalStateException.
        if (purchase.getProducts().size() != 1) {
            throw new IllegalStateException("Expected only 1 product");
        }
        return (String) CollectionsKt.first(purchase.getProducts());
    }

    @Override
    public final String getPurchaseToken() {
        JSONObject json = purchase.parsedJson;
        // Prefers the "token" key and falls back to "purchaseToken"; if neither is present,
        // optString yields an empty string.
        return json.optString("token", json.optString("purchaseToken"));
    }

    @Override
    public final String getSignature() {
        return purchase.signature;
    }

    @Override
    public final boolean isAcknowledged() {
        // A missing "acknowledged" key reads as true, so only an explicit false reports the
        // purchase as unacknowledged.
        return purchase.parsedJson.optBoolean("acknowledged", true);
    }

    @Override
    public final String toString() {
        return "GooglePlayReceipt(purchase=" + purchase + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is taken from the raw purchase JSON text.
        return purchase.originalJson.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GooglePlayReceipt)) return false;
        GooglePlayReceipt that = (GooglePlayReceipt) other;
        if (!Intrinsics.areEqual(purchase, that.purchase)) return false;
        return true;
    }
}
