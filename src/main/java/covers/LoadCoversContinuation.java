/*
 * Suspending block passed to ApiClient.request for a normal covers load. When invoked with an
 * ApiScope and a continuation, it builds a fresh copy bound to that scope and runs it.
 * invokeSuspend then decodes the response through the endpoint's decoder with
 * ApiScopeKt.decodeWith.
 */
package covers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import api.ApiScope;

import common.ApiScopeKt;

@DebugMetadata(
        c = "ch.woz.app.features.covers.DefaultCoversTransport$Endpoint$load$2",
        f = "DefaultCoversTransport.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadCoversContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Set only on the copy made by create; the instance handed to the client keeps it null.
    public Object scope;
    public final DefaultCoversTransport.Endpoint endpoint;

    public LoadCoversContinuation(DefaultCoversTransport.Endpoint endpoint, Continuation<? super LoadCoversContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.endpoint = endpoint;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ApiScope apiScope = (ApiScope) scope;
        return ((LoadCoversContinuation) create(apiScope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance for each run keeps the scope off the shared block, so one block can serve
        // repeated calls.
        LoadCoversContinuation newContinuation = new LoadCoversContinuation(endpoint, continuation);
        newContinuation.scope = value;
        return (Continuation) newContinuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure; when entered from invoke the result is
        // Unit.
        kotlin.ResultKt.throwOnFailure(result);
        ApiScope request = (ApiScope) this.scope;

        return ApiScopeKt.decodeWith(request, new CoversDecodeFunction(1, endpoint.coder, CoversDecoder.class, "decode", "decode(Ljava/io/Reader;)Lch/woz/app/features/covers/Covers;", 0));
    }
}
