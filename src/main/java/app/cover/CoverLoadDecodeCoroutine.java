/*
 * Suspend lambda that turns an API response into a cover by decoding the response body with the
 * transport's CoverDecoder. CoverTransport's endpoint passes it to ApiClient.fetch under the
 * Normal policy. create binds the response to a fresh instance, and invoke runs that instance's
 * body straight away.
 */
package app.cover;

import app.api.ApiResponse;
import app.api.body.ResponseBodies;

/* compiled from: DefaultCoverTransport.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(f = "DefaultCoverTransport.kt", l = {}, m = "invokeSuspend", c = "ch.woz.app.features.cover.DefaultCoverTransport$Endpoint$load$2")
public final class CoverLoadDecodeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object response;
    public final CoverTransport transport;

    public CoverLoadDecodeCoroutine(CoverTransport transport, kotlin.coroutines.Continuation<? super CoverLoadDecodeCoroutine> continuation) {
        // Arity 2 matches Function2: the response plus the continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.transport = transport;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Because each call gets a new instance, the response of one fetch is never seen by
        // another.
        CoverLoadDecodeCoroutine coroutine = new CoverLoadDecodeCoroutine(this.transport, continuation);
        coroutine.response = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApiResponse apiResponse = (ApiResponse) obj;
        // A first argument that is not an ApiResponse fails with a ClassCastException before any
        // decoding starts.
        return ((CoverLoadDecodeCoroutine) create(apiResponse, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in is a failure. The body makes no suspending call, so it
        // runs to completion in one step.
        kotlin.ResultKt.throwOnFailure(result);
        return ResponseBodies.decode((ApiResponse) this.response, new DecodeFunction(1, this.transport.coder, CoverDecoder.class, "decode", "decode(Ljava/io/Reader;)Lch/woz/app/features/cover/Cover;", 0));
    }
}
