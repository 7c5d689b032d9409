/*
 * Receives a contents row's output, either as a link with a dateline or as a heading.
 */
package app.contents.transport;

public interface EntryWriter {
    void writeLink(String title, String dateline);

    void writeHeading(String text);
}
