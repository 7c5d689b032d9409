/*
 * Resumption state for the suspending load of CoverImageTransport.CoverImageEndpoint.
 * invokeSuspend records the delivered outcome and calls load again with this object, which goes on
 * from the step held in label.
 */
package app.cover;

/* compiled from: DefaultCoverImageTransport.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(f = "DefaultCoverImageTransport.kt", l = {54, 56}, m = "load", c = "ch.woz.app.features.cover.DefaultCoverImageTransport$Endpoint")
public final class CoverImageLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CoverImageTransport.CoverImageEndpoint endpoint;

    public CoverImageLoadContinuation(CoverImageTransport.CoverImageEndpoint endpoint, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.endpoint = endpoint;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells load that this continuation is resuming and must be reused, not
        // wrapped again.
        this.label |= Integer.MIN_VALUE;
        return this.endpoint.load(this);
    }
}
