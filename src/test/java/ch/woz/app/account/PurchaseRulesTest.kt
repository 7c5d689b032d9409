/*
 * Robolectric tests of which Play purchase of an issue's product lets the app hand out a receipt
 * for redeeming. Before each test a local server is started, purchases reported to
 * BillingClientImpl are reset and a time is stored in the settings preferences. A test then
 * reports purchases built by purchase() and either asks a connected DefaultHttpClient and a
 * ProductPurchaseCheck about them, or drives HomeActivity to the locked issue's prompt and taps
 * continue. Every UI expectation is polled through waitFor, which idles the main looper between
 * tries.
 */
package ch.woz.app.account

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.billing.BillingState
import app.billing.ProductNotPurchasedException
import app.billing.ProductPurchaseGuard
import app.billing.PurchaseState
import app.di.AppComponentBase
import bom.cache.IssueUrl
import ch.woz.app.R
import ch.woz.app.TestServer
import ch.woz.app.features.home.droid.HomeActivity
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import web.DefaultHttpClient

/** Purchase rules: which Play purchase opens a locked issue (purchased / pending / not purchased). */
@RunWith(RobolectricTestRunner::class)
class PurchaseRulesTest {
    /**
     * Product id all checks ask for. The UI test reports a pending purchase of it and then expects
     * issue 2025-02 to say pending, so that issue is sold under this id.
     */
    private val sku = "issue_2025_02"
    private lateinit var base: String
    private lateinit var context: Context

    @Before
    fun setUp() {
        base = TestServer.start().baseUrl()
        // Clears the purchases reported by earlier tests, so each test sees only what it reports
        // itself.
        BillingClientImpl.reset()
        context = RuntimeEnvironment.getApplication()
        // Stores the current time in seconds under askNotifPerm. commit() writes synchronously, so
        // the value is in place before HomeActivity is created.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putLong("askNotifPerm", System.currentTimeMillis() / 1000).commit()
    }

    /**
     * Builds a Play purchase from its JSON form. state is a Purchase.PurchaseState constant, and
     * acknowledged is false, which the second test asserts on the receipt.
     */
    private fun purchase(product: String, state: Int, token: String) = Purchase(
        """{"productIds":["$product"],"purchaseState":$state,"purchaseTime":1,"purchaseToken":"$token","acknowledged":false}""",
        "c2lnbmF0dXJl",
    )

    /** The app's billing client as its singleton component builds it, connected to the stand-in. */
    private fun billing(): DefaultHttpClient =
        DefaultHttpClient(context as AppComponentBase, BillingState()).also { runBlocking { it.connect() } }

    /**
     * Passes only when awaitPurchase throws ProductNotPurchasedException; a returned receipt fails
     * the test, and any other exception propagates.
     */
    private fun notRedeemable(billing: DefaultHttpClient) = try {
        runBlocking { ProductPurchaseGuard.ProductPurchaseCheck(sku, billing).awaitPurchase() }
        fail("receipt handed out for redeem")
    } catch (expected: ProductNotPurchasedException) {
    }

    @Test
    fun pendingPurchaseIsNotRedeemable() {
        BillingClientImpl.reportPurchase(purchase(sku, Purchase.PurchaseState.PENDING, "tok-pending"))
        val billing = billing()
        assertEquals(PurchaseState.Pending, runBlocking { billing.getPurchaseState(sku) })
        notRedeemable(billing)
    }

    @Test
    fun onlyAPurchaseOfTheIssuesOwnProductCounts() {
        BillingClientImpl.reportPurchase(purchase("issue_2025_01", Purchase.PurchaseState.PURCHASED, "tok-other"))
        val billing = billing()
        assertEquals(PurchaseState.NotPurchased, runBlocking { billing.getPurchaseState(sku) })
        notRedeemable(billing)

        // Reported after the client connected, yet the new check on that same client must still
        // find it, unlike the other issue's purchase.
        BillingClientImpl.reportPurchase(purchase(sku, Purchase.PurchaseState.PURCHASED, "tok-own"))
        val receipt = runBlocking { ProductPurchaseGuard.ProductPurchaseCheck(sku, billing).awaitPurchase() }
        assertEquals("tok-own", receipt.purchaseToken)
        assertFalse(receipt.isAcknowledged)
    }

    @Test
    fun pendingPurchaseKeepsThePaywallAndSaysPending() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor("covers") { tagged(activity, "Covers") != null }
        // With nothing purchased, continue must be refused with the checkout error toast and
        // without a Purchase fragment.
        openLocked(activity).requireView().findViewById<android.view.View>(R.id.continueAction).performClick()
        waitFor("first try refused") { toasted(R.string.unknown_error_wire_checkout) && tagged(activity, "Purchase") == null }
        // Clears recorded toasts so toasted() below only sees what the second tap causes.
        ShadowToast.reset()

        BillingClientImpl.reportPurchase(purchase(sku, Purchase.PurchaseState.PENDING, "tok-pending"))
        // Not redeemed: the paywall again (a redeem of a pending receipt is refused and ends in the error dialog).
        openLocked(activity).requireView().findViewById<android.view.View>(R.id.continueAction).performClick()
        waitFor("pending toast") { toasted(R.string.pending_purchase) }
        waitFor("back on the covers") { tagged(activity, "Purchase") == null && tagged(activity, "Covers") != null }
        assertFalse(toasted(R.string.unknown_error_wire_checkout))
        assertTrue(activity.supportFragmentManager.fragments.none { it is app.transfer.ui.TransferFragment })
        assertNull(activity.errorDialog?.takeIf { it.isShowing })
    }

    private fun openLocked(activity: HomeActivity): Fragment {
        activity.showBomCacheState(IssueUrl(base + "issues/2025-02"))
        // Waits until the prompt's empty text shows the price 4.50 before handing back the Prompt
        // fragment.
        waitFor("prompt with price") {
            tagged(activity, "Prompt")?.view?.findViewById<TextView>(R.id.emptyText)?.text?.contains("4.50") == true
        }
        return tagged(activity, "Prompt")!!
    }

    private fun tagged(activity: HomeActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    private fun toasted(text: Int) = ShadowToast.showedToast(context.getString(text))

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 200 rounds of check, idle the main looper and sleep 50 ms, so about 10 s in all.
        // The final assertTrue checks once more and fails with the given description.
        for (i in 0 until 200) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue(what, condition())
    }
}
