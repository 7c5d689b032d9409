/*
 * Groups the dependencies for receipt verification: an API client, an authenticator, a billing
 * client holder and a VerificationTransport. A nested stateless authentication strategy tags these
 * requests. VerificationEndpoint carries the same four dependencies plus a BomSource store.
 */
package app.product;

import app.api.ApiClient;
import app.billing.BillingClientHolder;
import auth.Authenticator;
import bom.cache.BomSource;

public final class DefaultProductVerificationTransport {

    public final ApiClient apiClient;
    public final Authenticator authenticator;
    public final BillingClientHolder cache;
    public final VerificationTransport verifier;

    public DefaultProductVerificationTransport(ApiClient apiClient,
                                               Authenticator authenticator,
                                               BillingClientHolder cache,
                                               VerificationTransport verifier) {
        this.apiClient = apiClient;
        this.authenticator = authenticator;
        this.cache = cache;
        this.verifier = verifier;
    }

    public static final class VerificationAuthStrategy implements ApiClient.AuthenticationStrategy {

        /**
         * A single shared instance; any two instances are interchangeable because equals looks
         * only at the class.
         */
        public static final VerificationAuthStrategy instance = new VerificationAuthStrategy();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            // Only the class decides equality, so a CatalogAuthStrategy or ProductAuthStrategy
            // never equals this one, even though all three return the same toString text.
            if (!(other instanceof VerificationAuthStrategy)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash, consistent with all instances being equal.
            return -1829546252;
        }

        @Override
        public String toString() {
            return "AuthenticationStrategy";
        }
    }

    public static final class VerificationEndpoint {

        /**
         * The store is the only dependency VerificationEndpoint adds; the other four fields repeat
         * the outer constructor's arguments.
         */
        public final BomSource store;
        public final ApiClient apiClient;
        public final Authenticator authenticator;
        public final BillingClientHolder cache;
        public final VerificationTransport verifier;

        public VerificationEndpoint(BomSource store,
                                    ApiClient apiClient,
                                    Authenticator authenticator,
                                    BillingClientHolder cache,
                                    VerificationTransport verifier) {
            this.store = store;
            this.apiClient = apiClient;
            this.authenticator = authenticator;
            this.cache = cache;
            this.verifier = verifier;
        }
    }
}
