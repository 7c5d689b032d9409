/*
 * Bridges the Play Billing connection callback into a suspended coroutine: the setup result
 * resumes the waiting continuation normally or resumes it with an exception chosen by response
 * code.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BillingConnectionListener(
    private val continuation: Continuation<Unit>,
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // OK resumes with Unit, SERVICE_UNAVAILABLE and NETWORK_ERROR each get their own exception
        // type, and any other code becomes a generic BillingResultException that carries the whole
        // result.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> continuation.resume(Unit)
            // The message includes the result's debug text and its numeric response code.
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ->
                continuation.resumeWithException(
                    BillingResultException.WrappedBillingError(
                        "Billing service not available" +
                                ": ${billingResult.debugMessage} (code ${billingResult.responseCode})",
                        null
                    )
                )

            BillingClient.BillingResponseCode.NETWORK_ERROR ->
                continuation.resumeWithException(
                    BillingResultException.NetworkError(billingResult)
                )

            else -> continuation
                .resumeWithException(
                    BillingResultException(
                        "Failed to connect to play store",
                        billingResult
                    )
                )
        }
    }
}
