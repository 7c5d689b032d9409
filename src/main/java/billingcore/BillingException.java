/*
 * A checked billing exception with two subclasses, Detailed and Wrapped, each passing message and
 * cause on unchanged; catching BillingException covers both.
 */
package billingcore;

public class BillingException extends Exception {
    public BillingException(String message, Throwable cause) {
        super(message, cause);
    }

    public static class Detailed extends BillingException {
        public Detailed(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static class Wrapped extends BillingException {
        public Wrapped(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
