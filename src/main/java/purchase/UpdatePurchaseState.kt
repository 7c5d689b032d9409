package purchase

import android.util.Log
import billing.PurchaseOutcome

/** Ends a purchase that did not complete: the host goes back as after a cancel. */
fun updatePurchaseState(fragment: PurchaseFragment, throwable: Throwable?) {
    if (throwable != null) Log.w("PurchaseFragment", "Purchase not completed", throwable)
    (fragment.activity as? PurchaseListener)?.onPurchaseResult(PurchaseOutcome.Cancelled.INSTANCE)
}
