/*
 * Builds a Play Billing client for the held app component context, with the held listener
 * receiving purchase updates. Each invoke call creates a new client, so a caller that wants one
 * shared client must keep the result itself.
 */
package app.billing;

import app.di.AppComponentBase;

import kotlin.jvm.functions.Function0;

import com.android.billingclient.api.PendingPurchases;

import com.android.billingclient.api.AsyncBillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Implements the Kotlin no-argument function type, so it can be passed wherever a lazily called
 * BillingClient supplier is expected.
 */
public final class BillingClientFactory implements Function0<BillingClient> {
   public final AppComponentBase context;
   public final DefaultBillingClient listener;
   @Override
   public final BillingClient invoke() {
      AppComponentBase context = this.context;
      DefaultBillingClient listener = this.listener;
      // A fresh PendingPurchases object is attached on every call, because the builder refuses to
      // build without one.
      PendingPurchases pendingPurchases = new PendingPurchases();
      BillingClient.Builder builder = BillingClient.newBuilder(context);
      builder.pendingPurchases = pendingPurchases;
      builder.listener = listener;
      // Both checks run before construction, so a null listener fails here with
      // IllegalArgumentException rather than inside the client.
      if (builder.listener == null) {
         throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
      }
      if (builder.pendingPurchases == null) {
         throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
      }
      // getClass() on the field throws NullPointerException if it were null, a second guard on
      // pending purchases.
      builder.pendingPurchases.getClass();
      if (builder.listener != null) {
         PendingPurchases purchases = builder.pendingPurchases;
         PurchasesUpdatedListener updatesListener = builder.listener;
         // The builder picks the implementation: AsyncBillingClient when useAsyncClient() is true,
         // otherwise BillingClientImpl, each given the same purchases, context, listener and
         // builder.
         if (builder.useAsyncClient()) {
            return new AsyncBillingClient(purchases, context, updatesListener, builder);
         }
         return new BillingClientImpl(purchases, context, updatesListener, builder);
      }
      PendingPurchases purchases = builder.pendingPurchases;
      if (builder.useAsyncClient()) {
         return new AsyncBillingClient(purchases, context, builder);
      }
      return new BillingClientImpl(purchases, context, builder);
   }

   public BillingClientFactory(AppComponentBase context, DefaultBillingClient listener) {
      this.context = context;
      this.listener = listener;
   }
}
