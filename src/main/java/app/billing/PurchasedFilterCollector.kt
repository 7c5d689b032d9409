/*
 * Filters each emitted Play purchase list down to entries in the PURCHASED state and passes the
 * filtered list on to the delegate collector.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class PurchasedFilterCollector<T>(
    private val delegate: FlowCollector<T>,
) : FlowCollector<List<Purchase>> {

    override suspend fun emit(value: List<Purchase>) {
        @Suppress("UNCHECKED_CAST")
        delegate.emit(value
            .filter { purchase ->
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            }
                as T)
    }
}
