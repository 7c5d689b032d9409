/*
 * Queries product details through the billing library's suspending extension and returns its
 * result untyped.
 */
package app.billing

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal suspend fun DefaultBillingClient.getProductDetailsResult(params: QueryProductDetailsParams): Any? {
    return billingClient.queryProductDetails(params)
}
