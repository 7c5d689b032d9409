/*
 * Receives the title text of an issue's contents.
 */
package app.contents.transport;

public interface TitleSink {
    void onTitle(String title);
}
