// Stand-in for Play Billing (not served here): only the members the app calls, written from its callers.
// It answers every call at once: the store holds no purchase and sells nothing, so every product reads
// "not purchased" and a billing flow is refused. Only a test's own call to reportPurchase() adds a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClientImpl extends BillingClient {
    private static final List<Purchase> owned = new CopyOnWriteArrayList<>();
    private static final List<BillingClientImpl> clients = new CopyOnWriteArrayList<>();

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    /**
     * The pendingPurchases, context and builder arguments are ignored. Each client is kept in the
     * shared list that reportPurchase() notifies until reset() is called.
     */
    public BillingClientImpl(PendingPurchases pendingPurchases, Context context, PurchasesUpdatedListener listener, Builder builder) {
        this.listener = listener;
        clients.add(this);
    }

    public BillingClientImpl(PendingPurchases pendingPurchases, Context context, Builder builder) {
        this(pendingPurchases, context, null, builder);
    }

    /** Test hook: the store now owns this purchase, and every client's listener is told. */
    public static void reportPurchase(Purchase purchase) {
        owned.add(purchase);
        List<Purchase> update = Collections.singletonList(purchase);
        for (BillingClientImpl client : clients) {
            if (client.listener != null) client.listener.onPurchasesUpdated(ok(), update);
        }
    }

    /** Test hook: forget every purchase and client. */
    public static void reset() {
        owned.clear();
        clients.clear();
    }

    private static BillingResult ok() { return new BillingResult(BillingResponseCode.OK, ""); }

    @Override
    public boolean isReady() { return ready; }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Connects at once and calls the listener before returning, on the caller's thread,
        // whereas Play Billing binds to the Play Store service and reports setup later on the main
        // thread. onBillingServiceDisconnected() is never called here.
        ready = true;
        listener.onBillingSetupFinished(ok());
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), Collections.emptyList());
            return;
        }
        listener.onQueryPurchasesResponse(ok(), new ArrayList<>(owned));
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), Collections.emptyList());
            return;
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "No product is sold by the billing stand-in"), Collections.emptyList());
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available in the stand-in");
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // There is no isReady() check here, unlike the two queries, so a known token is
        // acknowledged even before startConnection().
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                try {
                    JSONObject json = new JSONObject(purchase.originalJson).put("acknowledged", true);
                    owned.set(owned.indexOf(purchase), new Purchase(json.toString(), purchase.signature));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onAcknowledgePurchaseResponse(ok());
                return;
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token"));
    }
}
