package app.cover;

import app.api.ApiResponse;
import app.api.body.ResponseBodies;

/* compiled from: DefaultCoverTransport.kt */
@O3.e_2(f = "DefaultCoverTransport.kt", l = {}, m = "invokeSuspend", c = "ch.woz.app.features.cover.DefaultCoverTransport$Endpoint$load$3")
public final class CoverRetryDecodeCoroutine extends O3.h_2 implements W3.p_2 {
    public Object response;
    public final CoverTransport transport;

    public CoverRetryDecodeCoroutine(CoverTransport transport, M3.e_2<? super CoverRetryDecodeCoroutine> continuation) {
        super(2, (M3.e_2) continuation);
        this.transport = transport;
    }

    // Builds a new instance for each call; CoverTransport uses this one only for the ForceNetwork
    // path.
    @Override
    public final M3.e_2 l(M3.e_2 continuation, Object obj) {
        CoverRetryDecodeCoroutine coroutine = new CoverRetryDecodeCoroutine(this.transport, continuation);
        coroutine.response = obj;
        return coroutine;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        ApiResponse apiResponse = (ApiResponse) obj;
        // Binds the response first, then runs the body at once with the unit value as the resume
        // result.
        return ((CoverRetryDecodeCoroutine) l((M3.e_2) obj2, apiResponse)).n(I3.w_2.a);
    }

    @Override
    public final Object n(Object result) {
        I3.k_2.b(result);
        // The decode is the same as the normal path; only the fetch that delivers the response
        // differs.
        return ResponseBodies.decode((ApiResponse) this.response, new RetryDecodeFunction(1, this.transport.coder, CoverDecoder.class, "decode", "decode(Ljava/io/Reader;)Lch/woz/app/features/cover/Cover;", 0));
    }
}
