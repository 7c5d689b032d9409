/*
 * Suspends until startConnection's listener reports setup, then returns on success or throws the
 * mapped billing exception.
 */
package app.billing

import kotlin.coroutines.suspendCoroutine

class WaitForConnectionCoroutine(
    private val client: DefaultBillingClient
) {

    suspend operator fun invoke() {
        suspendCoroutine<Unit> { continuation ->
            client.billingClient.startConnection(BillingConnectionListener(continuation))
        }
    }


}
