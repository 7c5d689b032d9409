package app.auth;

/** How the app's requests authenticate. */
public final class Authentication {
    private Authentication() {
    }

    /**
     * How one request authenticates; {@link app.remote.CredentialsSource#resolve} turns it into the
     * credentials it sends.
     */
    public interface Strategy {
    }
}
