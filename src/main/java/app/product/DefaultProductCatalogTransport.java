/*
 * Holds the API client and authenticator for catalog requests, with two nested types. One is a
 * stateless authentication strategy. The other is an endpoint value that bundles a base URL, a
 * SKU, the client, and the parser field that LoadCatalogContinuation reads to parse a response
 * body.
 */
package app.product;

import app.api.ApiClient;
import auth.Authenticator;

public final class DefaultProductCatalogTransport {

    public final ApiClient apiClient;
    public final Authenticator authenticator;

    public DefaultProductCatalogTransport(ApiClient apiClient, Authenticator authenticator) {
        this.apiClient = apiClient;
        this.authenticator = authenticator;
    }

    public static final class CatalogAuthStrategy implements ApiClient.AuthenticationStrategy {

        /**
         * One shared instance is enough, because every CatalogAuthStrategy equals every other.
         */
        public static final CatalogAuthStrategy instance = new CatalogAuthStrategy();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            // Any other CatalogAuthStrategy counts as equal because the class has no state;
            // instances of other strategy classes never match.
            if (!(other instanceof CatalogAuthStrategy)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value, which stays consistent with equals treating all instances alike.
            return 1672647565;
        }

        @Override
        public String toString() {
            return "AuthenticationStrategy";
        }
    }

    public static final class CatalogEndpoint {

        public final String baseUrl;
        public final String sku;
        public final ApiClient apiClient;
        /**
         * LoadCatalogContinuation takes this field as the parser for the response body.
         */
        public final Authenticator parser;

        public CatalogEndpoint(String baseUrl,
                               String sku,
                               ApiClient apiClient,
                               Authenticator parser) {
            this.baseUrl = baseUrl;
            this.sku = sku;
            this.apiClient = apiClient;
            this.parser = parser;
        }
    }
}
