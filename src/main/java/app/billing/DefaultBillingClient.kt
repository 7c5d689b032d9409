/*
 * Wraps the Play Billing client for one-time (INAPP) products behind BillingService. Purchases
 * reach the shared store.purchases list from two places: the onPurchasesUpdated callback and
 * queryPurchases. Both drop UNSPECIFIED_STATE entries and sort with PurchaseTimeComparator.
 * getPurchaseState reads only that cached list, so launchPurchaseFlow starts a billing flow only
 * when no cached purchase names the sku. A mutex serialises the connection checks in
 * connectWithTimeout and ensureConnected.
 */
package app.billing

import android.app.Activity
import android.util.Log
import app.di.AppComponentBase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.util.NoSuchElementException
import receipts.Receipt

class DefaultBillingClient(
    appComponent: AppComponentBase,
    internal val store: BillingState
) : BillingService, PurchasesUpdatedListener {

    private val mutex = Mutex()
    /**
     * Built on first access through BillingClientFactory, which is given this instance.
     */
    val billingClient: BillingClient by lazy(BillingClientFactory(appComponent, this))
    private val connectionListener = ConnectionListener()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        // Only OK with a non-null list changes state. A null list on OK keeps the previous cached
        // value. The four listed codes are ignored silently, and any other code is only logged.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                purchaseList?.let {
                    // Replaces the whole cached list rather than merging into it.
                    store.purchases.value =
                        it.filter { item -> item.purchaseState != Purchase.PurchaseState.UNSPECIFIED_STATE }
                            .sortedWith(PurchaseTimeComparator())
                }
            }
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.USER_CANCELED,
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Nothing to do here
            }
            else -> {
                Log.e(
                    "DefaultBillingClient",
                    "Got unhandled error in purchasedUpdateListener message: " +
                            "${billingResult.debugMessage}, code: ${billingResult.responseCode}"
                )
            }
        }
    }

    override suspend fun acknowledgePurchase(receipt: Receipt) {
        // Already-acknowledged receipts are skipped, so calling this twice does no second network
        // call.
        if (!receipt.isAcknowledged) {
            withContext(Dispatchers.IO) {
                acknowledgeWithToken(receipt.purchaseToken)
            }
        }
    }

    override fun queryPurchases(): Flow<List<Receipt>> = flow {
        // Waits at most 10000 ms for a ready client. If it isn't ready in time, withTimeout throws
        // TimeoutCancellationException and the flow ends before any query.
        connectWithTimeout(10000L)
        val result = withContext(Dispatchers.IO) {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            billingClient.queryPurchasesAsync(params)
        }

        val purchases = result.purchasesList
        // Collapses duplicate entries, judged by Purchase equality, before filtering.
        val uniquePurchases = HashSet<Purchase>(purchases.size).apply { addAll(purchases) }
        val result2 = uniquePurchases.filter {
            it.purchaseState != Purchase.PurchaseState.UNSPECIFIED_STATE
        }
        // The fresh result is written to the shared store before collection starts, so the
        // collectors below see it first. Later writes from onPurchasesUpdated reach them through
        // the same store.
        store.purchases.value = result2.sortedWith(PurchaseTimeComparator())

        // Here this is the flow's own collector, so whatever the wrapped collectors pass on is
        // emitted downstream. flowOn moves this upstream work onto Dispatchers.Default.
        store.purchases.collect(
            PurchasedFilterCollector<List<Purchase>>(
                PurchaseMappingCollector<List<Receipt>>(
                    this
                )
            )
        )
    }.flowOn(Dispatchers.Default)

    override suspend fun getPurchaseState(sku: String): PurchaseState {
        // Takes the first cached purchase whose product list contains the sku, so the
        // PurchaseTimeComparator order decides which purchase wins when several match.
        val purchase = store.purchases.value.firstOrNull { it.products.contains(sku) }
        purchase ?: return PurchaseState.NotPurchased

        return when (purchase.purchaseState) {
            Purchase.PurchaseState.PENDING -> PurchaseState.Pending
            Purchase.PurchaseState.PURCHASED -> PurchaseState.Purchased(GooglePlayReceipt(purchase))
            else -> error("Unspecified purchase state in purchases")
        }
    }

    override suspend fun launchPurchaseFlow(activity: Activity, sku: String): PurchaseState {
        val purchaseState = getPurchaseState(sku)

        // Purchased and Pending are returned as they are and start no new flow. Otherwise details
        // are fetched and the flow is launched. Launched only means the UI started; the outcome
        // arrives later through onPurchasesUpdated.
        return when (purchaseState) {
            is PurchaseState.Purchased,
            is PurchaseState.Pending -> purchaseState
            else -> {
                val productDetails = queryProductDetails(sku)
                launchBillingFlow(activity, productDetails)
                PurchaseState.Launched
            }
        }
    }

    override suspend fun connect() =
        withContext(Dispatchers.Default) {
            PurchaseQueryCoroutine(this@DefaultBillingClient).invoke()
        }

    suspend fun connectWithTimeout(timeoutMillis: Long) =
        mutex.withLock {
            // Skips waiting when the client is already ready. The lock keeps concurrent callers
            // from waiting on a connection at the same time.
            if (!billingClient.isReady) {
                withTimeout(timeoutMillis) {
                    WaitForConnectionCoroutine(this@DefaultBillingClient).invoke()
                }
            }
        }

    suspend fun ensureConnected() =
        mutex.withLock {
            // Only calls startConnection and returns. The setup result goes to connectionListener.
            if (!billingClient.isReady) {
                billingClient.startConnection(connectionListener)
            }
        }

    suspend fun queryProductDetails(sku: String): ProductDetails {
        ensureConnected()

        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(sku)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(product))
                .build()

        val result = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(queryProductDetailsParams)
        }

        val billingResult = result.billingResult

        // Maps response codes to exceptions. For example, ITEM_UNAVAILABLE gives
        // NoSuchElementException, and NETWORK_ERROR gives BillingResultException.NetworkError.
        when (billingResult.responseCode) {
            BillingResponseCode.ITEM_UNAVAILABLE -> {
                throw NoSuchElementException("No SKU details are found")
            }
            BillingResponseCode.NETWORK_ERROR -> {
                throw BillingResultException.NetworkError(billingResult)
            }
            BillingResponseCode.OK -> {
                // One product was requested, so the first entry is the answer. A null or empty
                // list on OK still throws "Got no response".
                return result.productDetailsList?.firstOrNull()
                    ?: throw NoSuchElementException("Got no response")
            }
            else -> {
                throw BillingResultException("Failed to get product by ID", billingResult)
            }
        }
    }

    suspend fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        val productDetailsParams =
            BillingFlowParams.ProductDetailsParams
                .newBuilder()
                .setProductDetails(productDetails)
                .build()

        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        // The flow is launched on the main dispatcher. Any non-OK result, ITEM_ALREADY_OWNED
        // included, is thrown below as BillingResultException.
        val billingResult = withContext(Dispatchers.Main) {
            billingClient.launchBillingFlow(activity, params)
        }

        if (billingResult.responseCode != BillingResponseCode.OK) {
            throw BillingResultException("Failed to launch billing flow", billingResult)
        }
    }
}
