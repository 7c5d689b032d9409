/*
 * Keeps the resume state for a suspended call to
 * VerificationTransport.Endpoint.exchangeReceiptForBomIndex, and re-enters that method when the
 * call resumes.
 */
package app.product;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ch.woz.app.features.product.DefaultProductVerificationTransport$Endpoint", f = "DefaultProductVerificationTransport.kt", l = {37}, m = "exchangeReceiptForBomIndex")
public final class ExchangeReceiptContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final VerificationTransport.Endpoint endpoint;

    public ExchangeReceiptContinuation(VerificationTransport.Endpoint endpoint, ContinuationImpl completion) {
        super(completion);
        this.endpoint = endpoint;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the top bit of label flags the re-entry as a resume; the method gets this
        // continuation, and null in place of its first argument.
        label |= Integer.MIN_VALUE;
        return endpoint.exchangeReceiptForBomIndex(null, this);
    }
}
