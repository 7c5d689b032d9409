package L1;

import subscription.SubscriptionSource;

/** A subscription source that keeps the token the sign-in page hands over. */
public interface ApiTokenSubscriptionStore extends SubscriptionSource {
    void saveToken(AuthCredential.ApiToken credential);

    void clear();
}
