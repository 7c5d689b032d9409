/*
 * Adapts a collector so that each emitted list of Play purchases is wrapped, element by element,
 * in GooglePlayReceipt before it reaches the delegate.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class PurchaseMappingCollector<T>(
    private val delegate: FlowCollector<T>
) : FlowCollector<List<Purchase>> {

    override suspend fun emit(value: List<Purchase>) {
        @Suppress("UNCHECKED_CAST")
        delegate.emit(
            value
                .map { GooglePlayReceipt(it) } as T
        )
    }
}
