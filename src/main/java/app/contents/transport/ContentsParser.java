/*
 * Turns a character stream into the stored contents of one issue.
 */
package app.contents.transport;

import java.io.Reader;

public interface ContentsParser {
    StoredContents parse(Reader source);
}
