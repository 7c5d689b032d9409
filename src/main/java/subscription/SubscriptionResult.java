/*
 * A closed set of sign-in outcomes. The private constructor lets only the three nested classes
 * extend it, so callers branch on Success with an optional issue, Error with a message, or the
 * single shared Cancelled instance.
 */
package subscription;

import bom.cache.IssueUrl;

public abstract class SubscriptionResult {
    private SubscriptionResult() {}

    /** Signed in; carries the issue to open next, or null. */
    public static final class Success extends SubscriptionResult {
        public final IssueUrl bomUri;

        public Success(IssueUrl bomUri) {
            this.bomUri = bomUri;
        }
    }

    public static final class Error extends SubscriptionResult {
        public final String message;

        public Error(String message) {
            this.message = message;
        }
    }

    public static final class Cancelled extends SubscriptionResult {
        public static final Cancelled INSTANCE = new Cancelled();

        private Cancelled() {}
    }
}
