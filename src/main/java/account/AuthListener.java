package account;

public interface AuthListener {
    /** The sign-in callback did not belong to this session. */
    void onAuthFailed();
}
