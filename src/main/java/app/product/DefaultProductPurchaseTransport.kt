package app.product

import api.ApiClient
import auth.Authenticator
import app.billing.BillingService as HttpClient
import config.ProductConfig
import app.billing.BillingClientHolder
import app.billing.PurchaseState
import app.billing.BillingClientHolder as PurchaseStore
import util.ResponseUtils

/**
 * Looks up a product at the backend and drives its purchase through the billing client.
 */
class DefaultProductPurchaseTransport(
    val apiClient: ApiClient,
    val authenticator: Authenticator,
    val billingClient: BillingClientHolder,
    val receipts: PurchaseStore,
) {
    /** Authentication strategy used for the product queries. */
    data object AuthenticationStrategy : ApiClient.AuthStrategy

    /**
     * Each method below queries and parses the product afresh. Nothing is cached between calls.
     */
    class Endpoint(
        val context: ProductConfig,
        val apiClient: ApiClient,
        val authenticator: Authenticator,
        val billingClient: BillingClientHolder,
        val receipts: PurchaseStore,
    ) : ProductPurchaseEndpoint<DefaultProduct> {
        /**
         * Fetches the product and launches the billing flow for its SKU.
         */
        override suspend fun startPurchase(fragmentManager: androidx.fragment.app.FragmentActivity): PurchaseState {
            val productName = context.productId
            val product =
                apiClient.query(productName, AuthenticationStrategy) { resp ->
                    ResponseUtils.validate(resp)
                    // use closes the reader even when parsing throws.
                    resp.reader().buffered().use { reader ->
                        authenticator.parse(reader)
                    }
                }
            val sku = product.asActive().sku
            // Requires the held billing client to be an HttpClient, otherwise this cast throws
            // ClassCastException.
            return (billingClient.billingClient as HttpClient).launchPurchaseFlow(fragmentManager, sku)
        }

        /**
         * Fetches the product and returns the current purchase state of its SKU.
         */
        override suspend fun getCurrentPurchaseState(): PurchaseState {
            val productName = context.productId
            val product =
                apiClient.query(productName, AuthenticationStrategy) { resp ->
                    ResponseUtils.validate(resp)
                    resp.reader().buffered().use { reader ->
                        authenticator.parse(reader)
                    }
                }
            val sku = product.asVerified().sku
            // Reads the purchase through the receipt store's billing client, not the billingClient
            // that launches the flow.
            return receipts.billingClient.getPurchaseState(sku)
        }
    }
}
