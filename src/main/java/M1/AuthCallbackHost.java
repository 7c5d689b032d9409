/*
 * Routes each AuthEvent to the activity that hosts the fragment. That activity must implement
 * SubscriptionListener, and also AuthListener for the invalid-nonce error. Any event that is
 * neither TokenSet nor TokenUnset is treated as an Error.
 */
package M1;

import L1.ApiTokenSubscriptionStore;
import L1.AuthEvent;
import account.AuthListener;
import account.SubscriptionListener;
import subscription.SubscriptionResult;

/** Hands an AuthEvent of the sign-in page on to the host activity. */
public final class AuthCallbackHost {
    private final AuthWebFragment fragment;

    public AuthCallbackHost(AuthWebFragment fragment) {
        this.fragment = fragment;
    }

    public void onAuthEvent(AuthEvent event) {
        // requireActivity throws when the fragment is not attached, so this has to run while it
        // is.
        Object host = fragment.requireActivity();
        if (event instanceof AuthEvent.TokenSet) {
            ((SubscriptionListener) host).onSubscriptionResult(new SubscriptionResult.Success(((AuthEvent.TokenSet) event).bomUri));
        } else if (event instanceof AuthEvent.TokenUnset) {
            // The stored token is cleared only when the source is such a store. Either way,
            // success is then reported with a null issue URL.
            if (fragment.subscriptionSource instanceof ApiTokenSubscriptionStore) {
                ((ApiTokenSubscriptionStore) fragment.subscriptionSource).clear();
            }
            ((SubscriptionListener) host).onSubscriptionResult(new SubscriptionResult.Success(null));
        } else if ("Refused to handle auth callback, invalid nonce".equals(((AuthEvent.Error) event).message)) {
            ((AuthListener) host).onAuthFailed();
        } else {
            ((SubscriptionListener) host).onSubscriptionResult(new SubscriptionResult.Error(((AuthEvent.Error) event).message));
        }
    }
}
