/*
 * Runs one in-app purchase for the issue URL passed in the arguments under "buri" and reports the
 * result to the hosting activity. onStart builds the purchase endpoint from the injected transport
 * and starts the purchase flow. A Purchased result goes to the activity cast as PurchaseListener.
 * A Pending result or a failure shows a toast and calls updatePurchaseState. A Launched result
 * only sets purchaseCompleted, and the next onResume reads the current state once through
 * checkIfPurchaseCompleted. The flags and the job are never reset, so each of these steps runs at
 * most once per fragment instance.
 */
package purchase

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.billing.BillingResultException
import app.billing.PurchaseState as PurchaseStatus
import billing.PurchaseOutcome
import app.product.ProductPurchaseEndpoint
import app.product.DefaultProductPurchaseTransport as ProductPurchaseTransport
import ch.woz.app.R
import config.ProductConfig
import bom.cache.IssueUrl
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * This fragment is responsible for launching the purchase flow and handling the result of the purchase.
 *
 * The required Activity should implement the [PurchaseListener] interface.
 */
@AndroidEntryPoint
class PurchaseFragment() : Fragment() {

    private lateinit var uri: IssueUrl
    /**
     * Set only when startPurchase returns Launched; onResume reads it to decide whether to check
     * the state.
     */
    private var purchaseCompleted = false
    /**
     * Set before the state check is launched, so later resumes do not query again.
     */
    private var purchaseStarted = false
    /**
     * Non-null once the flow has been launched, which makes later onStart calls return before
     * starting a second purchase.
     */
    private var purchaseJob: Job? = null
    @Inject
    lateinit var productPurchaseTransport: ProductPurchaseTransport
    private lateinit var endpoint: ProductPurchaseEndpoint<out Any>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects through the generated component only when the transport is still unset, so an
        // already injected field is not injected again.
        if (!::productPurchaseTransport.isInitialized) {
            (FragmentComponentManager(this).generatedComponent() as PurchaseFragmentComponent).injectDataViewModel(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, its flags and its job across configuration changes, so a rotation
        // does not start the purchase again.
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        // if the billing was completed already, but not processed yet, process it now
        if (purchaseCompleted && !purchaseStarted) {
            purchaseStarted = true
            lifecycleScope.launchWhenStarted { checkIfPurchaseCompleted() }
        }
    }

    override fun onStart() {
        super.onStart()
        // The argument is required: a missing bundle or "buri" entry throws at the non-null
        // assertion. API 33 and later use the typed getParcelable overload.
        val purchaseUri: IssueUrl = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("buri", IssueUrl::class.java)
            } else {
                it.getParcelable<IssueUrl>("buri")
            }
        }!!
        uri = purchaseUri
        // Rebuilt on every start, so a later state check uses an endpoint made from the current
        // URL and transport.
        endpoint = ProductPurchaseTransport.Endpoint(ProductConfig(purchaseUri), productPurchaseTransport.apiClient, productPurchaseTransport.authenticator, productPurchaseTransport.billingClient, productPurchaseTransport.receipts)

        // the purchase flow is launched only once
        if (purchaseJob != null) {
            return
        }
        purchaseJob = lifecycleScope.launchWhenStarted {
            try {
                when (val result: PurchaseStatus = endpoint.startPurchase(requireActivity())) {
                    is PurchaseStatus.Pending -> onPurchasePending()
                    is PurchaseStatus.Purchased -> {
                        (requireActivity() as PurchaseListener).onPurchaseResult(PurchaseOutcome.Purchased(result.purchase, uri))
                    }
                    is PurchaseStatus.Launched -> {
                        // we handle this in the onResume() method
                        purchaseCompleted = true
                    }
                    is PurchaseStatus.NotPurchased -> error("Invalid code 'NotPurchased'")
                }
            } catch (t: Exception) {
                // The error call for NotPurchased throws inside this try, so it ends here with the
                // unknown-error message, like every non-network failure.
                purchaseFailed(
                    if (t is BillingResultException.NetworkError) {
                        R.string.network_error_wire_checkout
                    } else {
                        R.string.unknown_error_wire_checkout
                    }
                )
            }
        }
    }

    /**
     * Reads the existing state instead of starting a new purchase. A failure is logged and its
     * exception is passed to updatePurchaseState. Pending and Purchased are handled as in onStart,
     * and any other state passes null.
     */
    private suspend fun checkIfPurchaseCompleted() {
        val result: PurchaseStatus = try {
            endpoint.getCurrentPurchaseState()
        } catch (t: Exception) {
            Log.e("PurchaseFragment", "Failed to check if purchase completed", t)
            withContext(Dispatchers.Main) { updatePurchaseState(this@PurchaseFragment, t) }
            return
        }
        when (result) {
            is PurchaseStatus.Pending -> onPurchasePending()
            is PurchaseStatus.Purchased -> (requireActivity() as PurchaseListener).onPurchaseResult(PurchaseOutcome.Purchased(result.purchase, uri))
            else -> withContext(Dispatchers.Main) { updatePurchaseState(this@PurchaseFragment, null) }
        }
    }

    private suspend fun onPurchasePending() {
        // getActivity returns null once the fragment is detached; the toast is then skipped, but
        // updatePurchaseState still runs.
        withContext(Dispatchers.Main) { getActivity()?.let { Toast.makeText(it, R.string.pending_purchase, Toast.LENGTH_LONG).show() } }
        withContext(Dispatchers.Main) { updatePurchaseState(this@PurchaseFragment, null) }
    }

    private suspend fun purchaseFailed(@StringRes message: Int) {
        withContext(Dispatchers.Main) {
            getActivity()?.let {
                Toast.makeText(it, message, Toast.LENGTH_LONG)
                    .show()
            }
        }
        withContext(Dispatchers.Main) { updatePurchaseState(this@PurchaseFragment, null) }
    }

}
