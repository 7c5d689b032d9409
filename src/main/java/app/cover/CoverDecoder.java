/*
 * Parses a cover from a character stream into a DefaultCover.
 */
package app.cover;

import java.io.Reader;

public interface CoverDecoder {
    DefaultCover decode(Reader reader);
}
