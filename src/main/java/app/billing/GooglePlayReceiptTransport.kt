package app.billing

import receipts.Receipt

/** The receipts Google Play holds for this user. */
class GooglePlayReceiptTransport(val billingClient: BillingService) {
    class Endpoint(val billingClient: BillingService) {
        /** Queries Play for the owned purchases; only bought ones come back. */
        suspend fun load(): List<Receipt> = billingClient.connect()
    }
}
