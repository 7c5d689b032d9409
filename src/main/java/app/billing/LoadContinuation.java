/*
 * Suspension frame for the receipt transport endpoint's load, saving the resume result and state
 * and handing itself back to load when resumed.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ch.woz.app.features.billing.droid.GooglePlayReceiptTransport$Endpoint",
   f = "GooglePlayReceiptTransport.kt",
   l = {27},
   m = "load"
)
public final class LoadContinuation extends ContinuationImpl {
   public final GooglePlayReceiptTransport.Endpoint endpoint;
   public Object result;
   public int state;
   public LoadContinuation(GooglePlayReceiptTransport.Endpoint endpoint, ContinuationImpl completion) {
      super(completion);
      this.endpoint = endpoint;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks state with its top bit before re-entering load with this same frame.
      this.state |= 0x80000000;
      return this.endpoint.load(this);
   }
}
