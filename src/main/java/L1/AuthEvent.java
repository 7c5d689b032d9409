/*
 * The private constructor lets only the three nested kinds extend this class. TokenSet carries an
 * issue URL, TokenUnset is one shared instance, and Error carries a message.
 */
package L1;

import bom.cache.IssueUrl;

/** What a sign-in page callback asked for. */
public abstract class AuthEvent {
    private AuthEvent() {}

    public static final class TokenSet extends AuthEvent {
        public final IssueUrl bomUri;

        public TokenSet(IssueUrl bomUri) {
            this.bomUri = bomUri;
        }
    }

    public static final class TokenUnset extends AuthEvent {
        public static final TokenUnset INSTANCE = new TokenUnset();

        private TokenUnset() {}
    }

    public static final class Error extends AuthEvent {
        public final String message;

        public Error(String message) {
            this.message = message;
        }
    }
}
