/*
 * Suspension frame for DefaultBillingClient.launchBillingFlow, saving the resume result and state
 * and handing itself back to that method when resumed.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ch.woz.app.features.billing.droid.DefaultBillingClient",
   f = "DefaultBillingClient.kt",
   l = {145},
   m = "launchBillingFlow"
)
public final class LaunchBillingFlowContinuation extends ContinuationImpl {
   public final DefaultBillingClient client;
   public Object result;
   public int state;
   public LaunchBillingFlowContinuation(DefaultBillingClient client, ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks state with its top bit, then re-enters launchBillingFlow with two null arguments and
      // this frame.
      this.state |= 0x80000000;
      return this.client.launchBillingFlow(null, null, this);
   }
}
