/*
 * Turns text read from a Reader into a Covers value.
 */
package covers;

import java.io.Reader;

public interface CoversDecoder {

   Covers decode(Reader reader);
}
