package app.product

import api.ApiClient
import app.billing.BillingClientHolder
import auth.Authenticator
import config.ProductConfig

/** Downloads a bought product: looks it up, checks its purchase and redeems the receipt. */
class DefaultProductDownloadTransport(
    val apiClient: ApiClient,
    val authenticator: Authenticator,
    val receipts: BillingClientHolder,
    val verification: VerificationTransport,
) {
    data object AuthenticationStrategy : ApiClient.AuthStrategy

    class Endpoint(
        val context: ProductConfig,
        val apiClient: ApiClient,
        val authenticator: Authenticator,
        val receipts: BillingClientHolder,
        val verification: VerificationTransport,
    )
}
