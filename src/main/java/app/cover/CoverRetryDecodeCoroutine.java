/*
 * Suspend lambda that decodes an API response body into a cover with the transport's CoverDecoder.
 * CoverTransport's endpoint passes it to ApiClient.fetchFromNetwork under the ForceNetwork policy.
 * create binds the response to a fresh instance, and invoke runs it at once.
 */
package app.cover;

import app.api.ApiResponse;
import app.api.body.ResponseBodies;

/* compiled from: DefaultCoverTransport.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(f = "DefaultCoverTransport.kt", l = {}, m = "invokeSuspend", c = "ch.woz.app.features.cover.DefaultCoverTransport$Endpoint$load$3")
public final class CoverRetryDecodeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object response;
    public final CoverTransport transport;

    public CoverRetryDecodeCoroutine(CoverTransport transport, kotlin.coroutines.Continuation<? super CoverRetryDecodeCoroutine> continuation) {
        // Arity 2 matches Function2: the response plus the continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.transport = transport;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each invocation gets its own instance, so responses from separate fetches stay apart.
        CoverRetryDecodeCoroutine coroutine = new CoverRetryDecodeCoroutine(this.transport, continuation);
        coroutine.response = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApiResponse apiResponse = (ApiResponse) obj;
        // A first argument that is not an ApiResponse fails on the cast before decoding.
        return ((CoverRetryDecodeCoroutine) create(apiResponse, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result first. Decoding then runs without suspending, through
        // RetryDecodeFunction bound to the transport's decoder.
        kotlin.ResultKt.throwOnFailure(result);
        return ResponseBodies.decode((ApiResponse) this.response, new RetryDecodeFunction(1, this.transport.coder, CoverDecoder.class, "decode", "decode(Ljava/io/Reader;)Lch/woz/app/features/cover/Cover;", 0));
    }
}
