/*
 * The private constructor lets only nested classes extend this class. ApiToken is the one
 * subclass, holding a token and a flag for access to unpublished issues.
 */
package L1;

public abstract class AuthCredential {
    private AuthCredential() {}

    public static final class ApiToken extends AuthCredential {
        public final String token;
        public final boolean accessUnpublishedIssues;

        public ApiToken(String token, boolean accessUnpublishedIssues) {
            this.token = token;
            this.accessUnpublishedIssues = accessUnpublishedIssues;
        }
    }
}
