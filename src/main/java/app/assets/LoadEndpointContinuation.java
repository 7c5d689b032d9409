/*
 * Coroutine body that loads an asset catalog from disk. It opens the endpoint's stored index file
 * as UTF-8 and parses it with the shared Json parser into a DefaultAssetCatalog, which it returns.
 * invoke builds a fresh copy for each run, so one instance can be started many times without
 * sharing run state.
 */
package app.assets;

import app.json.Json;
import app.storage.StoredFile;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ch.woz.app.features.assets.DefaultStoredAssetCatalogTransport$Endpoint$load$2",
        f = "DefaultStoredAssetCatalogTransport.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadEndpointContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    // The only captured state; copied into every instance that create makes.
    public final DefaultStoredAssetCatalogTransport.Endpoint endpoint;

    // Arity 2 matches Function2: a scope and a completion.
    public LoadEndpointContinuation(DefaultStoredAssetCatalogTransport.Endpoint endpoint, kotlin.coroutines.Continuation<? super LoadEndpointContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.endpoint = endpoint;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Makes a fresh instance for each run and starts it with Unit as input.
        return ((LoadEndpointContinuation) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new LoadEndpointContinuation(this.endpoint, completion);
    }

    // Reads the stored catalog file and parses it as a DefaultAssetCatalog.
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // If the coroutine resumed with a failure, that exception is thrown here before any
            // file is opened.
            kotlin.ResultKt.throwOnFailure(result);
            StoredFile indexPath = this.endpoint.indexPath;
            // A missing file throws FileNotFoundException from FileInputStream before the reader
            // exists, so there is nothing to close and the error goes to rethrow.
            File file = new File(indexPath.path);
            Charset charset = kotlin.text.Charsets.UTF_8;
            InputStreamReader streamReader = new InputStreamReader(new FileInputStream(file), charset);
            BufferedReader reader = new BufferedReader(streamReader, 8192);
            DefaultAssetCatalog catalog;
            try {
                // A null result means the reader held no JSON value, which is turned into a
                // JsonParseException.
                catalog = Json.parser.fromJson(reader, com.google.gson.reflect.TypeToken.get(DefaultAssetCatalog.class));
                if (catalog == null) {
                    throw new com.google.gson.JsonParseException("Input empty");
                }
            } catch (Throwable e) {
                // On any failure, reader and e go to closeFinally before e continues unchanged.
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(reader, e);
                }
            }
            // On success the reader is closed here. Failures close it in the catch block instead.
            reader.close();
            return catalog;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any Throwable, checked ones included, without declaring them. IOException from
    // reading therefore reaches the caller unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
