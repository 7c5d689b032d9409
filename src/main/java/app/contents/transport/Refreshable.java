/*
 * Something that can reload its contents on request.
 */
package app.contents.transport;

public interface Refreshable {
    void refresh();
}
