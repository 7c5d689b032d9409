/*
 * Purchase outcomes; only Purchased carries a Receipt, and the other three are singletons.
 */
package app.billing

import receipts.Receipt

sealed class PurchaseState {
    object NotPurchased : PurchaseState()

    object Pending : PurchaseState()

    object Launched : PurchaseState()

    data class Purchased(val purchase: Receipt) : PurchaseState()
}
