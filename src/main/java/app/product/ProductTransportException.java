package app.product;

/**
 * Checked exception that pairs a message with the cause it wraps.
 */
public final class ProductTransportException extends Exception {
    public ProductTransportException(String message, Throwable cause) {
        super(message, cause);
    }
}
