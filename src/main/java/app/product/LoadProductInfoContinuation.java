/*
 * Suspending step that checks a product-info ApiResponse and decodes it. A 404 status becomes a
 * ProductHttpException naming the status and URL. Every other status, including other error codes,
 * goes straight to ResponseDecoder together with the endpoint. invoke creates a fresh instance
 * holding the response and runs the body immediately.
 */
package app.product;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.api.ApiResponse;
import app.decoding.ResponseDecoder;
import app.shelf.ProductInfoEndpoint;

@DebugMetadata(c = "ch.woz.app.features.product.DefaultProductInfoTransport$Endpoint$load$2", f = "DefaultProductInfoTransport.kt", l = {}, m = "invokeSuspend")
public final class LoadProductInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object receiver;
    public final ProductInfoEndpoint endpoint;

    public LoadProductInfoContinuation(ProductInfoEndpoint endpoint, Continuation continuation) {
        // Arity 2 is the response plus the continuation.
        super(2, continuation);
        this.endpoint = endpoint;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final ApiResponse response = (ApiResponse) p1;

        return ((LoadProductInfoContinuation) create(response, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        final LoadProductInfoContinuation continuation = new LoadProductInfoContinuation(endpoint, completion);
        // receiver holds the response that invokeSuspend later casts back to ApiResponse.
        continuation.receiver = obj;

        return continuation;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            ApiResponse response = (ApiResponse) this.receiver;
            // Only 404 is rejected here; the decoder handles all other codes.
            if (response.statusCode() == 404) {
                // For a response URL X this builds: Got HTTP response with status 404 for url 'X'.
                StringBuilder sb = new StringBuilder();

                sb.append("Got HTTP response with status");
                sb.append(' ');
                sb.append(response.statusCode());
                sb.append(' ');
                sb.append("for url");
                sb.append(' ');
                sb.append('\'');
                sb.append(response.url());
                sb.append('\'');
                String message = sb.toString();
                Intrinsics.checkNotNullParameter(message, "message");
                // ProductHttpException is a checked IOException; the outer catch rethrows it
                // unchanged through sneakyThrow.
                throw new ProductHttpException(message);
            } else {
                return ResponseDecoder.decode(response, endpoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast rethrows the same object, so callers see the original
        // exception type.
        throw (T) thrown;
    }
}
