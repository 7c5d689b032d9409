/*
 * Receives a row's selected and favorite flags after its content is written.
 */
package app.contents.transport;

public interface StateSink {
    void onFlags(boolean selected, boolean favorite);
}
