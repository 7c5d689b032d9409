/*
 * Wraps an ApiClient for product requests and defines ProductAuthStrategy, a stateless
 * authentication strategy with one shared instance; all its instances compare equal.
 */
package app.product;

import app.api.ApiClient;

public final class ProductTransport {

    public final ApiClient apiClient;

    public ProductTransport(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public static final class ProductAuthStrategy implements ApiClient.AuthenticationStrategy {

        public static final ProductAuthStrategy instance = new ProductAuthStrategy();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            // The class check alone decides equality, so every ProductAuthStrategy matches every
            // other.
            if (!(other instanceof ProductAuthStrategy)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash, consistent with equals.
            return -1985406694;
        }

        @Override
        public String toString() {
            return "AuthenticationStrategy";
        }
    }
}
