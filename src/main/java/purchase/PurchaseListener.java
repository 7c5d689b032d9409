/*
 * Implemented by the host activity, which receives the outcome of a purchase.
 */
package purchase;

import billing.PurchaseOutcome;

public interface PurchaseListener {
    void onPurchaseResult(PurchaseOutcome result);
}
