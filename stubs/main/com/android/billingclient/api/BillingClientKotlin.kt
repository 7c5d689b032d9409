// Stand-in for Play Billing (not served here): only the members the app calls, written from its callers.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    val deferred = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(params) { result, purchases -> deferred.complete(PurchasesResult(result, purchases)) }
    return deferred.await()
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { result, details -> deferred.complete(ProductDetailsResult(result, details)) }
    return deferred.await()
}
