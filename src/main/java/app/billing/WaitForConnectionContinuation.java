/*
 * Suspension frame for waiting on the billing connection, keeping a start time and mutex across
 * its suspension points and handing itself back to the client when resumed.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(
   c = "ch.woz.app.features.billing.droid.DefaultBillingClient",
   f = "DefaultBillingClient.kt",
   l = {320, 257},
   m = "waitForConnection"
)
public final class WaitForConnectionContinuation extends ContinuationImpl {
   public final DefaultBillingClient client;
   public Object result;
   public long startTime;
   public Mutex mutex;
   public int state;
   public WaitForConnectionContinuation(DefaultBillingClient client, ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= 0x80000000;
      // Marks state with its top bit, then calls connectWithTimeout with 0L and this frame;
      // startTime and mutex carry the saved values.
      return this.client.connectWithTimeout(0L, this);
   }
}
