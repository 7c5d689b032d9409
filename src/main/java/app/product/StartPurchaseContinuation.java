/*
 * Holds the resume state for DefaultProductPurchaseTransport.Endpoint.startPurchase, with a field
 * for the FragmentActivity involved in the call.
 */
package app.product;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ch.woz.app.features.product.DefaultProductPurchaseTransport$Endpoint", f = "DefaultProductPurchaseTransport.kt", l = {61, 61}, m = "startPurchase")
public final class StartPurchaseContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    // Slot for the activity; invokeSuspend passes null in its place when it re-enters
    // startPurchase.
    public androidx.fragment.app.FragmentActivity fragmentManager;

    public final DefaultProductPurchaseTransport.Endpoint endpoint;

    public StartPurchaseContinuation(DefaultProductPurchaseTransport.Endpoint endpoint, ContinuationImpl completion) {
        super(completion);
        this.endpoint = endpoint;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The top bit of label marks a resume, so startPurchase continues with this continuation
        // instead of treating the call as new.
        label |= Integer.MIN_VALUE;
        return endpoint.startPurchase(null, this);
    }
}
