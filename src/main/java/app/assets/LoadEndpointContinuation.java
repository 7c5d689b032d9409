package app.assets;

import app.json.Json;
import app.storage.StoredFile;

import I3.w_2;

import W3.p_2;

import g4.C_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

@O3.e_2(
        c = "ch.woz.app.features.assets.DefaultStoredAssetCatalogTransport$Endpoint$load$2",
        f = "DefaultStoredAssetCatalogTransport.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadEndpointContinuation extends O3.h_2 implements p_2 {

    public final DefaultStoredAssetCatalogTransport.Endpoint endpoint;

    public LoadEndpointContinuation(DefaultStoredAssetCatalogTransport.Endpoint endpoint, M3.e_2<? super LoadEndpointContinuation> completion) {
        super(2, (M3.e_2) completion);
        this.endpoint = endpoint;
    }

    @Override
    public final Object h(Object scope, Object completion) {
        C_2 coroutineScope = (C_2) scope;
        // Makes a fresh instance for each run and starts it with w_2.a as input.
        return ((LoadEndpointContinuation) this.l((M3.e_2) completion, coroutineScope)).n(w_2.a);
    }

    @Override
    public final M3.e_2 l(M3.e_2 completion, Object value) {
        // value is not used; only the endpoint and completion carry over.
        return new LoadEndpointContinuation(this.endpoint, completion);
    }

    // Reads the stored catalog file and parses it as a DefaultAssetCatalog.
    @Override
    public final Object n(Object result) {
        try {
            I3.k_2.b(result);
            StoredFile indexPath = this.endpoint.indexPath;
            File file = new File(indexPath.path);
            Charset charset = e4.a_2.b;
            // A missing or unreadable file throws here, and the exception leaves unchanged.
            InputStreamReader streamReader = new InputStreamReader(new FileInputStream(file), charset);
            // Buffer of 8192 characters.
            BufferedReader reader = new BufferedReader(streamReader, 8192);
            DefaultAssetCatalog catalog;
            try {
                j3.j_2 parser = Json.parser;
                catalog = parser.a(reader, new q3.a_2<>(DefaultAssetCatalog.class));
                // A null parse result is reported as an error with the message "Input empty".
                if (catalog == null) {
                    throw new j3.w_2("Input empty");
                }
            } catch (Throwable e) {
                // On any failure, reader and e go to T3.a_2.b before e continues unchanged.
                try {
                    throw e;
                } finally {
                    T3.a_2.b(reader, e);
                }
            }
            // Closed here only after a successful parse; failures go through the finally above.
            reader.close();
            return catalog;
        } catch (Throwable undeclared) {
            // Checked exceptions pass through unwrapped via the erased cast in rethrow.
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
