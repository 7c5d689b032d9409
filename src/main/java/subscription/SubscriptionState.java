/*
 * A closed set of stored subscription states, since the private constructor limits subclasses to
 * the three nested ones. Empty and LoggedOut are singletons compared by identity, while LoggedIn
 * is compared by value.
 */
package subscription;

import java.util.Objects;

public abstract class SubscriptionState {
    private SubscriptionState() {}

    /** Not loaded yet. */
    public static final class Empty extends SubscriptionState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {}
    }

    public static final class LoggedOut extends SubscriptionState {
        public static final LoggedOut INSTANCE = new LoggedOut();

        private LoggedOut() {}
    }

    /** Signed in with the token the sign-in page handed over. */
    public static final class LoggedIn extends SubscriptionState {
        public final String token;
        public final boolean accessUnpublishedIssues;

        public LoggedIn(String token, boolean accessUnpublishedIssues) {
            this.token = token;
            this.accessUnpublishedIssues = accessUnpublishedIssues;
        }

        /**
         * Two LoggedIn states are equal only when both the token and the unpublished-issues flag
         * match, so states built separately from the same stored values compare equal.
         */
        @Override
        public boolean equals(Object other) {
            return other instanceof LoggedIn && token.equals(((LoggedIn) other).token)
                    && accessUnpublishedIssues == ((LoggedIn) other).accessUnpublishedIssues;
        }

        /**
         * Hashes the same two fields that equals compares, so equal states always give equal
         * hashes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(token, accessUnpublishedIssues);
        }
    }
}
