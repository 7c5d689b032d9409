/*
 * Wraps an HTTP response. statusCode, reader and bodyReader only forward to code and charStream,
 * so implementers supply just the abstract methods.
 */
package app.api;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/** A received HTTP response; closing it releases the connection. */
public interface ApiResponse extends Closeable {
    boolean isSuccessful();

    int code();

    default int statusCode() {
        return code();
    }

    String url();

    String host();

    InputStream byteStream() throws IOException;

    Reader charStream();

    default Reader reader() {
        return charStream();
    }

    default Reader bodyReader() {
        return charStream();
    }
}
