package app.cover;

import app.api.ApiClient;
import app.layout.NetworkPolicy;

/**
 * Builds cover endpoints that fetch a cover URL through an ApiClient and decode the reply with a
 * CoverDecoder. An endpoint uses the NetworkPolicy to choose between the client's normal fetch and
 * its network-only fetch, and sends no authentication in either case. Each inner endpoint reads
 * the apiClient and coder of the transport that created it. Equality and hash depend only on the
 * client and the decoder.
 */
public final class CoverTransport implements CoverTransportFactory {
    public final ApiClient apiClient;
    public final CoverDecoder coder;

    /**
     * Authentication strategy that adds nothing. Every instance equals every other, so hashCode
     * returns a single fixed value.
     */
    public static final class NoAuthentication implements ApiClient.AuthenticationStrategy {

        public static final NoAuthentication instance = new NoAuthentication();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NoAuthentication)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1242145356;
        }

        @Override
        public final String toString() {
            return "AuthenticationStrategy";
        }
    }

    /**
     * Endpoint for a single URL. It is an inner class so that it can reach the outer transport's
     * client and decoder.
     */
    public final class CoverEndpoint implements CoverFetcher {
        public final String url;

        public CoverEndpoint(String url) {
            this.url = url;
        }

        @Override
        public final Object fetch(NetworkPolicy networkPolicy, kotlin.coroutines.Continuation<? super Cover> continuation) {
            Object result;
            CoverTransport transport = CoverTransport.this;
            ApiClient apiClient = transport.apiClient;
            NoAuthentication authenticationStrategy = CoverTransport.NoAuthentication.instance;
            String str = this.url;
            // A suspending client call returns this marker when it suspends. The marker has to go
            // straight back to the caller and must not be cast to Cover.
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            if (networkPolicy instanceof NetworkPolicy.Normal) {
                result = apiClient.fetch(str, authenticationStrategy, new CoverLoadDecodeCoroutine(transport, null), continuation);
                if (result == coroutineSingletons) {
                    return result;
                }
            } else if (!(networkPolicy instanceof NetworkPolicy.ForceNetwork)) {
                // Any other policy, null included, matches no branch and fails here.
                throw new kotlin.NoWhenBranchMatchedException();
            } else {
                // ForceNetwork goes to the network-only call, paired with the retry decoding
                // lambda.
                result = apiClient.fetchFromNetwork(str, authenticationStrategy, new CoverRetryDecodeCoroutine(transport, null), continuation);
                if (result == coroutineSingletons) {
                    return result;
                }
            }
            // Reached only when the client returned a value without suspending.
            return (Cover) result;
        }
    }

    public CoverTransport(ApiClient apiClient, CoverDecoder coder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coder, "coder");
        this.apiClient = apiClient;
        this.coder = coder;
    }

    @Override
    public final CoverEndpoint createEndpoint(String url) {
        return new CoverEndpoint(url);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoverTransport)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.apiClient, ((CoverTransport) obj).apiClient)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.coder, ((CoverTransport) obj).coder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For an apiClient hash of 1 and a coder hash of 2, this gives 2 + 1 * 31 = 33.
        return this.coder.hashCode() + (this.apiClient.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DefaultCoverTransport(apiClient=" + this.apiClient + ", coder=" + this.coder + ")";
    }
}
