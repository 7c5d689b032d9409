/*
 * Suspension frame for a purchase state lookup by sku, saving the resume result and state and
 * handing itself back to the client when resumed.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ch.woz.app.features.billing.droid.DefaultBillingClient",
   f = "DefaultBillingClient.kt",
   l = {154},
   m = "getPurchaseStateBySku"
)
public final class GetPurchaseStateBySkuContinuation extends ContinuationImpl {
   public final DefaultBillingClient client;
   public Object result;
   public int state;
   public GetPurchaseStateBySkuContinuation(DefaultBillingClient client, ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks state with its top bit, then re-enters getPurchaseState with a null first argument
      // and this frame.
      this.state |= 0x80000000;
      return this.client.getPurchaseState(null, this);
   }
}
