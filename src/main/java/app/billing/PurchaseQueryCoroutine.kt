/*
 * Connects with a 10_000 timeout, queries in-app purchases on the IO dispatcher, stores them in
 * the client's purchase state, and then returns receipts for purchased items only.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseQueryCoroutine(
    private val client: DefaultBillingClient,
) {

    suspend operator fun invoke(): List<GooglePlayReceipt> {
        client.connectWithTimeout(10_000)
        val result = withContext(Dispatchers.IO) {
            PurchaseResultCoroutine(client).invoke()
        }
            .purchasesList
            .toHashSet()
        // The hash set drops duplicates; entries in the unspecified state are excluded, and the
        // rest are sorted by PurchaseTimeComparator before they are stored.
        client.store.purchases.value = result
            .filter { it.purchaseState != Purchase.PurchaseState.UNSPECIFIED_STATE }
            .sortedWith(PurchaseTimeComparator())

        return client.store.purchases.value
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .map { GooglePlayReceipt(it) }
    }

}
