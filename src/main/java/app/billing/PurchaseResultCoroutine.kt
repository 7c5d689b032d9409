/*
 * Turns the callback-based queryPurchasesAsync into a suspend call: a CompletableDeferred is
 * completed from the listener and then awaited, yielding the billing result and the in-app
 * purchases together.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred

class PurchaseResultCoroutine(
    private val client: DefaultBillingClient
) {

    suspend operator fun invoke(): PurchasesResult {
        val deferred = CompletableDeferred<PurchasesResult>()
        // The listener completes the deferred, and any later completion is ignored because
        // complete returns false once the deferred is done.
        val purchaseResultListener = PurchasesResponseListener { billingResult, purchases ->
            deferred.complete(PurchasesResult(billingResult, purchases))
        }
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        client.billingClient.queryPurchasesAsync(params, purchaseResultListener)
        return deferred.await()
    }
}
