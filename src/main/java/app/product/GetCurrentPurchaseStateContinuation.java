/*
 * Carries the resume state for DefaultProductPurchaseTransport.Endpoint.getCurrentPurchaseState, a
 * method whose only argument is the continuation.
 */
package app.product;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ch.woz.app.features.product.DefaultProductPurchaseTransport$Endpoint", f = "DefaultProductPurchaseTransport.kt", l = {65, 65}, m = "getCurrentPurchaseState")
public final class GetCurrentPurchaseStateContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final DefaultProductPurchaseTransport.Endpoint endpoint;

    public GetCurrentPurchaseStateContinuation(DefaultProductPurchaseTransport.Endpoint endpoint, ContinuationImpl completion) {
        super(completion);
        this.endpoint = endpoint;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the value the suspended call resumed with, so that the re-entered method can read
        // it.
        result = obj;
        // The top bit of label tells getCurrentPurchaseState that it is resuming with this
        // continuation rather than starting anew.
        label |= Integer.MIN_VALUE;
        return endpoint.getCurrentPurchaseState(this);
    }
}
