/*
 * Suspension frame for a product details lookup, keeping the sku and resume state across
 * suspensions and re-entering the client's query when resumed.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ch.woz.app.features.billing.droid.DefaultBillingClient",
   f = "DefaultBillingClient.kt",
   l = {98, 109},
   m = "getProductDetailsById"
)
public final class GetProductDetailsByIdContinuation extends ContinuationImpl {
   public final DefaultBillingClient client;
   public Object result;
   public String sku;
   public int state;
   public GetProductDetailsByIdContinuation(DefaultBillingClient client, ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= 0x80000000;
      // The first argument is passed as null and this frame as the continuation; sku is the only
      // request value held here.
      return this.client.queryProductDetails(null, this);
   }
}
