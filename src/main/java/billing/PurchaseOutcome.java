/*
 * A closed set of purchase results: Purchased carries the receipt and the issue URL, and Cancelled
 * carries nothing.
 */
package billing;

import bom.cache.IssueUrl;
import receipts.Receipt;

public abstract class PurchaseOutcome {
    /**
     * The private constructor limits subclasses to the two nested classes.
     */
    private PurchaseOutcome() {}

    /** The issue was bought; its receipt opens it. */
    public static final class Purchased extends PurchaseOutcome {
        public final Receipt receipt;
        public final IssueUrl bomUri;

        public Purchased(Receipt receipt, IssueUrl bomUri) {
            this.receipt = receipt;
            this.bomUri = bomUri;
        }
    }

    public static final class Cancelled extends PurchaseOutcome {
        /**
         * Cancelled has one shared instance.
         */
        public static final Cancelled INSTANCE = new Cancelled();

        private Cancelled() {}
    }
}
