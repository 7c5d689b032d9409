/*
 * Value wrapper around a cover URL. It resolves to a fetcher by asking a transport factory for an
 * endpoint at that URL, and its equality and hash follow the URL alone.
 */
package app.cover;

public final class DefaultCoverAddress implements CoverAddressResolver {
    public final String url;

    public DefaultCoverAddress(String url) {
        this.url = url;
    }

    @Override
    public final CoverFetcher load(CoverTransportFactory factory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "transport");
        return factory.createEndpoint(this.url);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultCoverAddress)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, ((DefaultCoverAddress) obj).url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares only url. Hashing needs url to be non-null.
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "DefaultCoverAddress(url=" + this.url + ")";
    }
}
