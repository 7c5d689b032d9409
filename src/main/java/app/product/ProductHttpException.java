package app.product;

import java.io.IOException;

/**
 * Checked I/O exception; LoadProductInfoContinuation throws it for 404 responses.
 */
public final class ProductHttpException extends IOException {
    public ProductHttpException(String message) {
        super(message);
    }
}
