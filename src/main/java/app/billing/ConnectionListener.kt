/*
 * Logs a warning with the debug message and code when the billing connection setup ends with any
 * code other than OK. Disconnects are ignored.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/** Listener for connections started without waiting for their result. */
class ConnectionListener : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w("DefaultBillingClient", "Billing setup failed: ${billingResult.debugMessage} (code ${billingResult.responseCode})")
        }
    }

    /**
     * Empty: a dropped connection is neither logged nor reconnected here.
     */
    override fun onBillingServiceDisconnected() {
    }
}
