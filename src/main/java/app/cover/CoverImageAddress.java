/*
 * Immutable pair of a relative path and a URL that locate a cover image, compared by value.
 * loadImage passes both to a factory to get an image endpoint.
 */
package app.cover;

import app.image.ImageEndpoint;

public final class CoverImageAddress {
    public final String relativePath;
    public final String url;

    public CoverImageAddress(String relativePath, String url) {
        this.relativePath = relativePath;
        this.url = url;
    }

    public final ImageEndpoint loadImage(CoverImageFactory coverImageTransport) {
        // Fails fast on a null factory, before any image is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coverImageTransport, "coverImageTransport");
        return coverImageTransport.createImage(this.relativePath, this.url);
    }

    public final String getRelativePath() {
        return this.relativePath;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoverImageAddress)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.relativePath, ((CoverImageAddress) obj).relativePath)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, ((CoverImageAddress) obj).url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Needs both fields to be non-null, although equals accepts nulls. For relativePath "a"
        // (hash 97) and url "b" (hash 98) the result is 98 + 97 * 31 = 3105.
        return this.url.hashCode() + (this.relativePath.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DefaultCoverImageAddress(relativePath=" + this.relativePath + ", url=" + this.url + ")";
    }
}
