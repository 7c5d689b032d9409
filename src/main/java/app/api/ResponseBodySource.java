/*
 * Adapts an OkHttp Response to the app's ResponseBody interface, passing status, host and URL
 * straight through and exposing the body as a byte or character stream. Both stream getters raise
 * IOException when the response has no body. close() releases the body only if there is one.
 */
package app.api;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import app.remote.ResponseBody;

import okhttp3.Response;

public final class ResponseBodySource implements ResponseBody {
    public final Response response;

    public ResponseBodySource(Response response) {
        this.response = response;
    }

    @Override
    public boolean isSuccessful() {
        return this.response.isSuccessful();
    }

    @Override
    public int code() {
        return this.response.code();
    }

    @Override
    public String host() {
        // host and url read response.request(), the request that produced this response, so after
        // a redirect they name the final target rather than the URL first requested.
        return this.response.request().url().host();
    }

    @Override
    public InputStream byteStream() throws IOException {
        Response response = this.response;
        okhttp3.ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("No byte stream available on " + response);
        }
        return body.byteStream();
    }

    @Override
    public java.io.Reader charStream() {
        try {
            Response response = this.response;
            okhttp3.ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("No char stream available on " + response);
            }
            // The body creates the reader once (charset from the content type, else UTF-8) and
            // caches it.
            return body.charStream();
        } catch (Throwable thrown) {
            // The IOException thrown just above is caught here as well and rethrown unchanged.
            // Callers therefore receive a checked IOException even though charStream declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() {
        okhttp3.ResponseBody body = this.response.body();
        if (body != null) {
            // Closing the body also closes any stream already obtained from it.
            body.close();
        }
    }

    @Override
    public String url() {
        return this.response.request().url().toString();
    }

    public Response getRaw() {
        return this.response;
    }

    public String toString() {
        return this.response.toString();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
