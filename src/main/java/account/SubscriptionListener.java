/*
 * Receives the SubscriptionResult that AuthCallbackHost builds from each sign-in event.
 */
package account;

import subscription.SubscriptionResult;

public interface SubscriptionListener {
    void onSubscriptionResult(SubscriptionResult result);
}
