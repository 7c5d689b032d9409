/*
 * Value key pairing a BOM cache path with an issue URL; both must be non-null, and equality needs
 * both to match.
 */
package app.cache;

import bom.cache.BomCachePath;
import bom.cache.IssueUrl;

import kotlin.jvm.internal.Intrinsics;

public final class TransferAddress {

    public final BomCachePath bomCachePath;
    public final IssueUrl url;

    public TransferAddress(BomCachePath bomCachePath, IssueUrl url) {
        super();
        Intrinsics.checkNotNullParameter(bomCachePath, "bomCachePath");
        Intrinsics.checkNotNullParameter(url, "url");
        this.bomCachePath = bomCachePath;
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransferAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bomCachePath, ((TransferAddress) other).bomCachePath)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, ((TransferAddress) other).url);
    }

    @Override
    public final int hashCode() {
        // The path hash is scaled by 31 before the URL hash is added, so swapping the two values
        // changes the result: hashes 2 and 5 give 67, while 5 and 2 give 157.
        int hash = this.bomCachePath.value.hashCode() * 31;
        return this.url.value.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "TransferAddress(bomCachePath=" + this.bomCachePath + ", url=" + this.url + ")";
    }
}
