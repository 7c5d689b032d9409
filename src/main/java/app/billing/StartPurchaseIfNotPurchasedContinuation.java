/*
 * Suspension frame for starting a purchase unless it is already owned, keeping the activity and
 * sku across its suspension points and re-entering the client's purchase flow when resumed.
 */
package app.billing;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ch.woz.app.features.billing.droid.DefaultBillingClient",
   f = "DefaultBillingClient.kt",
   l = {64, 69, 70},
   m = "startPurchaseIfNotPurchased"
)
public final class StartPurchaseIfNotPurchasedContinuation extends ContinuationImpl {
   public final DefaultBillingClient client;
   public Activity activity;
   public Object result;
   public String sku;
   public int state;
   public StartPurchaseIfNotPurchasedContinuation(DefaultBillingClient client, ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= 0x80000000;
      // Marks state with its top bit, then calls launchPurchaseFlow with two null arguments and
      // this frame, so the activity and sku saved in the fields are the only request values kept.
      return this.client.launchPurchaseFlow(null, null, this);
   }
}
