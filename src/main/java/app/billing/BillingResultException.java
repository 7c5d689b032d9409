/*
 * Exceptions for Play Billing failures whose messages carry the result's debug text and response
 * code.
 */
package app.billing;

import billingcore.BillingException;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingResult;

public final class BillingResultException extends BillingException {
    public BillingResultException(String message, BillingResult result) {
        super(formatMessage(message, result), null);
    }

    /**
     * Appends ": <debugMessage> (code <responseCode>)" to message, e.g. "Query failed", "Item
     * unavailable", 4 gives "Query failed: Item unavailable (code 4)"; result must be non-null,
     * message is not checked.
     */
    private static String formatMessage(String message, BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        String details = ": " + result.debugMessage + " (code " + result.responseCode + ")";
        return message.concat(details);
    }

    public static final class NetworkError extends Detailed {
        public NetworkError(BillingResult result) {
            super(networkMessage(result), null);
        }

        private static String networkMessage(BillingResult result) {
            String details;
            // A null result gives just "Network error" with nothing appended.
            if (result == null) {
                details = "";
            } else {
                details = ": " + result.debugMessage + " (code " + result.responseCode + ")";
            }
            return "Network error".concat(details);
        }
    }

    /**
     * Carries a caller message plus the underlying throwable as its cause.
     */
    public static final class WrappedBillingError extends Wrapped {
        public WrappedBillingError(String message, Throwable exception) {
            super(message, exception);
        }
    }
}
