/*
 * Produces covers endpoints that load the "issues" address. The address is resolved once, in the
 * constructor. createEndpoint combines it with the API client and decoder held by the given
 * repository's covers transport, and passes on that repository's cover and image transports
 * unchanged. Equality and hash code depend only on the address, so two factories for the same
 * address are interchangeable as map keys.
 */
package app.covers;

import api.ApiClient;
import api.ApiUrlBuilder;
import covers.CoversDecoder;
import covers.CoversRepository;
import covers.CoversRepositoryFactory;
import covers.DefaultCoversTransport;

import kotlin.jvm.internal.Intrinsics;

public final class IssuesRequestFactory implements CoversRepositoryFactory {
    public final String url;

    public IssuesRequestFactory(ApiUrlBuilder apiUrlBuilder) {
        // Fails fast if the builder returns null, so url is never null afterwards and hashCode
        // cannot throw.
        String issuesUrl = apiUrlBuilder.buildUrl("issues"); // get a request url
        Intrinsics.checkNotNullParameter(issuesUrl, "url");
        this.url = issuesUrl;
    }

    @Override // covers.CoversRepositoryFactory
    public final CoversRepository.EndpointState createEndpoint(CoversRepository transport) {
        Intrinsics.checkNotNullParameter(transport, "transport");
        final String requestUrl = url;
        Intrinsics.checkNotNullParameter(requestUrl, "url");
        // The client and decoder come from the repository passed in, not from this factory.
        DefaultCoversTransport coversTransport = transport.coversEndpoint;
        ApiClient client = coversTransport.apiClient;
        CoversDecoder jsonParser = coversTransport.coder;
        DefaultCoversTransport.Endpoint endpoint = new DefaultCoversTransport.Endpoint(requestUrl, client, jsonParser);
        return new CoversRepository.EndpointState(endpoint,
                transport.coverTransport,
                transport.imageTransport
                );
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IssuesRequestFactory)) {
            return false;
        }
        IssuesRequestFactory issuesRequestFactory = (IssuesRequestFactory) obj;
        return Intrinsics.areEqual(url, issuesRequestFactory.url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return "DefaultCoversViewModelAddress(url=" + url + ")";
    }
}
