package credentials

import app.auth.Authentication
import app.remote.Credentials
import subscription.SubscriptionSource
import subscription.SubscriptionState

/** Sends the API token of a signed-in subscriber as Basic credentials; anonymous otherwise. */
class SubscriptionCredentials(private val subscriptionSource: SubscriptionSource) : api.Credentials {
    override fun resolve(strategy: Authentication.Strategy): Credentials =
        when (val state = subscriptionSource.currentState()) {
            is SubscriptionState.LoggedIn -> Credentials.Basic(state.token)
            else -> Credentials.Anonymous
        }
}
