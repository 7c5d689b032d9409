package receipts;

/** A store receipt for one bought product, as sent to the redeem endpoint. */
public interface Receipt {
    String getOriginalJson();

    String getProductId();

    String getPurchaseToken();

    String getSignature();

    boolean isAcknowledged();
}
