package app.api;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import app.remote.ResponseBody;

import q4.B_2;
import q4.C_2;
import q4.u_2;

public final class ResponseBodySource implements ResponseBody {
    public final B_2 response;

    public ResponseBodySource(B_2 response) {
        this.response = response;
    }

    @Override
    public boolean isSuccessful() {
        return this.response.q;
    }

    @Override
    public int code() {
        return this.response.e;
    }

    @Override
    public String host() {
        return this.response.b.a.h;
    }

    @Override
    public InputStream byteStream() throws IOException {
        B_2 response = this.response;
        C_2 body = response.h;
        if (body == null) {
            throw new IOException("No byte stream available on " + response);
        }
        return body.m().o0();
    }

    /**
     * Repeated calls return the same reader over the same source, so reads continue where the last
     * caller stopped.
     */
    @Override
    public C_2.a_2 charStream() {
        try {
            B_2 response = this.response;
            C_2 body = response.h;
            if (body == null) {
                throw new IOException("No char stream available on " + response);
            }
            C_2.a_2 reader = body.b;
            if (reader == null) {
                // Create the reader once and cache it on the body.
                G4.i_2 source = body.m();
                u_2 contentType = body.d();
                Charset charset;
                // Falls back to e4.a_2.b when there is no content type or it names no charset.
                if (contentType == null || (charset = u_2.a(contentType)) == null) {
                    charset = e4.a_2.b;
                }
                reader = new C_2.a_2(source, charset);
                body.b = reader;
            }
            return reader;
        } catch (Throwable thrown) {
            // The IOException is not declared here but still reaches callers unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() {
        // With no body there is nothing to close.
        C_2 body = this.response.h;
        if (body != null) {
            body.close();
        }
    }

    public String toString() {
        return this.response.toString();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
