package app.product

import androidx.fragment.app.FragmentActivity
import app.billing.PurchaseState

/** Buys the product [T] of one issue. */
interface ProductPurchaseEndpoint<T> {
    suspend fun startPurchase(activity: FragmentActivity): PurchaseState

    suspend fun getCurrentPurchaseState(): PurchaseState
}
