package app.cover;

/* compiled from: DefaultCoverImageTransport.kt */
@O3.e_2(f = "DefaultCoverImageTransport.kt", l = {54, 56}, m = "load", c = "ch.woz.app.features.cover.DefaultCoverImageTransport$Endpoint")
public final class CoverImageLoadContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public final CoverImageTransport.CoverImageEndpoint endpoint;

    public CoverImageLoadContinuation(CoverImageTransport.CoverImageEndpoint endpoint, O3.c_2 continuation) {
        super(continuation);
        this.endpoint = endpoint;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // Setting the sign bit tells the re-entered load that it is resuming, not starting fresh.
        this.label |= Integer.MIN_VALUE;
        // The endpoint reads its progress from this continuation's label and result.
        return this.endpoint.load(this);
    }
}
