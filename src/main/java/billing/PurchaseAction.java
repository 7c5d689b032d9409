package billing;

import receipts.Receipt;

/** What a purchase changes in the screen state. */
public abstract class PurchaseAction {
    private PurchaseAction() {}

    public static final class ReceiptReceived extends PurchaseAction {
        public final Receipt receipt;

        public ReceiptReceived(Receipt receipt) {
            this.receipt = receipt;
        }
    }
}
