package app.decoding;

import app.api.ApiResponse;
import app.http.ResponseChecks;
import app.product.Product;
import app.shelf.ProductInfoEndpoint;

import java.io.IOException;
import java.io.Reader;

public final class ResponseDecoder {
    private ResponseDecoder() {
    }

    /** Rejects a non-2xx response, else parses its body into the endpoint's product. */
    public static Product decode(ApiResponse response, ProductInfoEndpoint endpoint) throws IOException {
        ResponseChecks.check(response);
        try (Reader reader = response.reader()) {
            return endpoint.parser.parse(reader);
        }
    }
}
