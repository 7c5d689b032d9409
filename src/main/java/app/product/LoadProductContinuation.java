/*
 * Suspending step that parses a purchase-side ApiResponse into a Product. invoke binds a fresh
 * instance to the response through create and runs the body immediately. The body checks the
 * response, buffers its body, and parses it with the object returned by the endpoint's
 * getAuthenticator. The reader is closed whether or not parsing succeeds, and any failure is
 * rethrown unwrapped.
 */
package app.product;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.api.ApiResponse;
import app.http.ResponseChecks;

import java.io.BufferedReader;

import java.io.Reader;

@DebugMetadata(c = "ch.woz.app.features.product.DefaultProductPurchaseTransport$Endpoint$getProduct$2", f = "DefaultProductPurchaseTransport.kt", l = {}, m = "invokeSuspend")
public final class LoadProductContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object receiver;
    public final DefaultProductPurchaseTransport.Endpoint endpoint;

    public LoadProductContinuation(DefaultProductPurchaseTransport.Endpoint endpoint, Continuation<? super LoadProductContinuation> completion) {
        // Arity 2 covers the response argument plus the continuation, as Function2 requires.
        super(2, (Continuation) completion);
        this.endpoint = endpoint;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final ApiResponse response = (ApiResponse) p1;

        // Running the body with Unit means throwOnFailure sees no failure on this direct call.
        return ((LoadProductContinuation) create(response, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call gets its own instance, so the response stored in receiver belongs to one call
        // only.
        final LoadProductContinuation loadProductContinuation = new LoadProductContinuation(endpoint, completion);
        loadProductContinuation.receiver = value;
        return loadProductContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ApiResponse response;
            ProductParser parser;
            final Reader inputStream;
            BufferedReader reader;

            // A resume value that holds a failure is rethrown here before any work is done.
            ResultKt.throwOnFailure(obj);
            response = (ApiResponse) this.receiver;
            // The value returned by getAuthenticator is the parser used on the response body
            // below.
            parser = endpoint.getAuthenticator();
            Intrinsics.checkNotNullParameter(response, "<this>");
            ResponseChecks.check(response);
            inputStream = response.bodyReader();
            // Reads the body through a buffer of 8192 characters.
            reader = new BufferedReader(inputStream, 8192);

            Product product;
            try {
                product = parser.parse(reader);
            } catch (Throwable error) {
                // If parse throws, the reader is closed before the same error propagates; a
                // failure while closing is attached to it as suppressed rather than replacing it.
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(reader, error);
                }
            }

            // Closing on this path is explicit because the finally above runs only after a parse
            // error.
            reader.close();
            return product;
        } catch (Throwable thrown) {
            // Rethrows anything, including checked exceptions, without wrapping, through the
            // undeclared sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged, and the RuntimeException return
        // type only serves the throw at the call site.
        throw (T) thrown;
    }
}
