/*
 * Acknowledges a purchase by its token. It turns the billing client's callback into a suspending
 * call and throws on any response other than OK.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

internal suspend fun DefaultBillingClient.acknowledgeWithToken(purchaseToken: String?) {
    // A null token throws IllegalArgumentException before any billing call is made.
    requireNotNull(purchaseToken) { "Purchase token must be set" }
    val params = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchaseToken)
        .build()
    val deferred = CompletableDeferred<BillingResult>()
    // The listener completes the deferred, and the await below suspends until the billing client
    // calls back.
    billingClient.acknowledgePurchase(params) { deferred.complete(it) }
    val result = deferred.await()
    when (result.responseCode) {
        BillingClient.BillingResponseCode.OK -> {}
        // Network errors get their own subtype so callers can tell them apart, and every other
        // code that is not OK throws the general exception.
        BillingClient.BillingResponseCode.NETWORK_ERROR -> throw BillingResultException.NetworkError(result)
        else -> throw BillingResultException("Acknowledgement Failed", result)
    }
}
