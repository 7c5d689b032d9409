package app.product

import api.ApiClient
import app.billing.BillingService as HttpClient
import receipts.Receipt as Purchase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import util.ResponseUtils

/**
 * Redeems purchase receipts at the backend for the product's bom file.
 */
class VerificationTransport(
    val apiClient: ApiClient,
    val billingClient: HttpClient,
) {
    class Endpoint(
        val productId: String,
        val apiClient: ApiClient,
        val billingClient: HttpClient,
    ) {
        /**
         * Send the purchase receipt to the backend, write the returned bom file to disk
         * and acknowledge the purchase. The file is deleted again if any step fails.
         */
        suspend fun exchangeReceiptForBomIndex(purchase: Purchase): File =
            withContext(Dispatchers.IO) {
                // The purchase data and its signature are sent together under these two JSON keys.
                val payload =
                    JSONObject()
                        .put("inapp_purchase_data", purchase.originalJson)
                        .put("inapp_data_signature", purchase.signature)
                        .toString()
                // Removed at JVM exit unless deleted earlier. The caller owns the returned file
                // until then.
                val destination = File.createTempFile("temp-bom-", ".json")
                destination.deleteOnExit()
                try {
                    apiClient
                        .post(
                            productId,
                            emptyMap(),
                            payload,
                        ).use { response ->
                            if (!response.isSuccessful()) {
                                // A non-success status aborts before anything is written to the
                                // destination.
                                throw ProductTransportException("Redeem failed with status code ${response.statusCode()}", null)
                            }
                            ResponseUtils.writeTo(response, destination, true)
                        }
                    // Acknowledged only after the file is written, so a failed redeem leaves the
                    // purchase unacknowledged.
                    billingClient.acknowledgePurchase(purchase)
                    destination
                } catch (thrown: Throwable) {
                    // Any failure, including one from acknowledge, removes the partial file before
                    // rethrowing.
                    destination.delete()
                    throw thrown
                }
            }
    }
}
