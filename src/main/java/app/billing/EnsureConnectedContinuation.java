/*
 * Suspension frame for DefaultBillingClient.ensureConnected, keeping the mutex and resume state
 * across a suspension and handing itself back to that method when resumed.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(
   c = "ch.woz.app.features.billing.droid.DefaultBillingClient",
   f = "DefaultBillingClient.kt",
   l = {320},
   m = "ensureConnected"
)
public final class EnsureConnectedContinuation extends ContinuationImpl {
   public final DefaultBillingClient client;
   // Mutex saved across the suspension point.
   public Mutex mutex;
   public Object result;
   public int state;
   public EnsureConnectedContinuation(DefaultBillingClient client, ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of state before re-entering ensureConnected with this same object; the
      // lower bits are kept as they were.
      this.state |= 0x80000000;
      return this.client.ensureConnected(this);
   }
}
