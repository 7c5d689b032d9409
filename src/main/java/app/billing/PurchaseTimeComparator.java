/*
 * Comparator for Play Billing purchases by their purchaseTime JSON field.
 */
package app.billing;


import com.android.billingclient.api.Purchase;

import java.util.Comparator;

public final class PurchaseTimeComparator implements Comparator {
    // Orders purchases from newest to oldest.
    @Override
    public final int compare(Object first, Object second) {
        // Swapping the arguments gives descending order; a missing purchaseTime reads as 0, so
        // such purchases sort last, and a non-Purchase argument throws ClassCastException.
        return Long.compare(((Purchase) second).parsedJson.optLong("purchaseTime"), ((Purchase) first).parsedJson.optLong("purchaseTime"));
    }
}
