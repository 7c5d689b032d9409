/*
 * Closes an AutoCloseable, letting any exception from close reach the caller.
 */
package app.util.ext;

final class CloseableUtils {
    private CloseableUtils() {
    }

    static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
