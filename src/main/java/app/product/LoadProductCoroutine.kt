package app.product

import java.io.BufferedReader
import kotlinx.coroutines.CoroutineScope
import app.billing.ProductPurchaseGuard as PurchaseLookup
import util.ResponseUtils

/**
 * Loads the product through [endpoint] and turns it into a downloaded bom file:
 *
 *   1. Query the product from the backend and parse the response.
 *   2. Wait for the purchase of the product's SKU.
 *   3. Exchange the purchase receipt for the bom file via [DefaultProductVerificationTransport.Endpoint].
 */
internal suspend fun CoroutineScope.loadProduct(endpoint: DefaultProductDownloadTransport.Endpoint): Any =
    with(endpoint) {
        val productName = context.productId
        val product =
            apiClient.query(productName, DefaultProductDownloadTransport.AuthenticationStrategy) { resp ->
                ResponseUtils.validate(resp)
                // use closes the reader whether parsing returns or throws.
                resp.reader().buffered().use { reader: BufferedReader ->
                    authenticator.parse(reader)
                }
            }
        val sku = product.asRefunded().sku
        // Suspends until a purchase for the SKU is found. Its token is the receipt redeemed below.
        val token = PurchaseLookup.ProductPurchaseCheck(sku, receipts.billingClient).awaitPurchase()
        val bomUrl = product.asPending().verificationUrl
        // The verification endpoint is built with the verification transport's clients, not with
        // this endpoint's apiClient.
        VerificationTransport.Endpoint(bomUrl, verification.apiClient, verification.billingClient)
            .exchangeReceiptForBomIndex(token)
    }
