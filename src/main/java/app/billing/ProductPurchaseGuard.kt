/*
 * Looks up a product's purchase state through the billing service and returns the product's
 * receipt only when that state is Purchased.
 */
package app.billing

import receipts.Receipt as Purchase
import app.billing.BillingService as BillingClient

class ProductPurchaseGuard(
    val billingClient: BillingClient
) {
    class ProductPurchaseCheck(
        val productId: String,
        val billingClient: BillingClient
    ) {
        suspend fun awaitPurchase(): Purchase {
            val purchaseState = billingClient.getPurchaseState(productId)
            if (purchaseState is PurchaseState.Purchased) {
                return purchaseState.purchase
            }
            // Any other state throws, and the message names that state's class.
            throw ProductNotPurchasedException("Product is not purchased: ${purchaseState::class.simpleName}")
        }
    }
}
