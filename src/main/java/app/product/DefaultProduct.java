/*
 * Immutable product record of three strings: a product URL, a SKU and a verification URL. Every
 * status method returns the same instance unchanged, so switching status never creates or alters
 * an object. Equality, hashing and the text form all cover exactly these three fields, in the same
 * order.
 */
package app.product;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultProduct implements Product {

    public final String productUrl;
    public final String sku;
    public final String verificationUrl;

    public DefaultProduct(String productUrl, String sku, String verificationUrl) {
        this.productUrl = productUrl;
        this.sku = sku;
        this.verificationUrl = verificationUrl;
    }

    @Override
    public DefaultProduct asActive() {
        // Returns this, as do the other four status methods below, so callers get the same object
        // back, not a copy.
        return this;
    }

    @Override
    public DefaultProduct asPending() {
        return this;
    }

    @Override
    public DefaultProduct asVerified() {
        return this;
    }

    @Override
    public DefaultProduct asRefunded() {
        return this;
    }

    @Override
    public DefaultProduct asCancelled() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DefaultProduct that)) return false;

        // Intrinsics.areEqual is null-safe: two null fields match, while a null and a non-null
        // field do not.
        if (!Intrinsics.areEqual(this.productUrl, that.productUrl)) return false;

        if (!Intrinsics.areEqual(this.sku, that.sku)) return false;

        if (!Intrinsics.areEqual(this.verificationUrl, that.verificationUrl)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The fields are mixed in order with multiplier 31. For field hashes 1, 2 and 3 this gives
        // (1*31+2)*31+3 = 1026, and int overflow simply wraps.
        int h = this.productUrl.hashCode();
        h = h * 31 + this.sku.hashCode();
        h = h * 31 + this.verificationUrl.hashCode();
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Produces DefaultProduct(productUrl=a, sku=b, verificationUrl=c) for fields a, b and c;
        // StringBuilder writes a null field as the text null.
        sb.append("DefaultProduct(");
        sb.append("productUrl=");
        sb.append(this.productUrl);
        sb.append(", ");

        sb.append("sku=");
        sb.append(this.sku);
        sb.append(", ");

        sb.append("verificationUrl=");
        sb.append(this.verificationUrl);
        sb.append(')');
        String string = sb.toString();

        return string;
    }
}
