/*
 * Suspending step that turns a catalog ApiResponse into a Product. invoke uses create to build a
 * fresh instance bound to the response, then runs invokeSuspend at once. That step runs
 * ResponseChecks on the response, wraps the body in a buffered reader, and parses it with the
 * endpoint's parser. It closes the reader on both success and failure, and any throwable, checked
 * or not, leaves unwrapped.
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

@DebugMetadata(c = "ch.woz.app.features.product.DefaultProductCatalogTransport$Endpoint$load$2", f = "DefaultProductCatalogTransport.kt", l = {}, m = "invokeSuspend")
public final class LoadCatalogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object receiver;
    public final DefaultProductCatalogTransport.CatalogEndpoint endpoint;

    public LoadCatalogContinuation(DefaultProductCatalogTransport.CatalogEndpoint endpoint, Continuation<? super LoadCatalogContinuation> completion) {
        // Arity 2 matches Function2: the response plus the continuation.
        super(2, (Continuation) completion);
        this.endpoint = endpoint;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final ApiResponse response = (ApiResponse) p1;

        // Unit is passed as the resume value, so throwOnFailure in invokeSuspend lets it through.
        return ((LoadCatalogContinuation) create(response, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance for each response keeps receiver from being shared between calls.
        final LoadCatalogContinuation loadCatalogContinuation = new LoadCatalogContinuation(endpoint, completion);
        loadCatalogContinuation.receiver = value;
        return loadCatalogContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ApiResponse response;
            ProductParser parser;
            final Reader inputStream;
            BufferedReader reader;

            // Rethrows the failure if the step was resumed with a failed result.
            ResultKt.throwOnFailure(obj);
            response = (ApiResponse) this.receiver;
            parser = endpoint.parser;
            Intrinsics.checkNotNullParameter(response, "<this>");
            ResponseChecks.check(response);
            inputStream = response.bodyReader();
            // An 8192-character buffer sits between the parser and the body reader.
            reader = new BufferedReader(inputStream, 8192);
            Product product;
            try {
                product = parser.parse(reader);
            } catch (Throwable error) {
                // On a parse failure, closeFinally closes the reader; if closing also fails, that
                // error is added as suppressed to the original, which is then rethrown.
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(reader, error);
                }
            }
            // The success path closes the reader here, because the block above only runs when
            // parsing throws.
            reader.close();
            return product;
        } catch (Throwable thrown) {
            // Checked exceptions from reading, parsing or closing pass out of invokeSuspend
            // through sneakyThrow, although invokeSuspend declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original object is thrown as is. T is inferred
        // as RuntimeException at the call, so no throws clause is needed. The method never
        // returns; its return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
