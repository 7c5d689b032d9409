/*
 * Suspending billing operations. connect and queryPurchases yield receipts, and the purchase
 * lookup and launch each return a PurchaseState.
 */
package app.billing

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import receipts.Receipt

interface BillingService {
    suspend fun acknowledgePurchase(receipt: Receipt)

    fun queryPurchases(): Flow<List<Receipt>>

    suspend fun getPurchaseState(sku: String): PurchaseState

    suspend fun launchPurchaseFlow(activity: Activity, sku: String): PurchaseState

    suspend fun connect(): List<Receipt>
}
