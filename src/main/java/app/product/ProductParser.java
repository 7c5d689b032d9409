package app.product;

import java.io.Reader;

/**
 * Turns a character stream into a Product; the load continuations pass it buffered response
 * bodies.
 */
public interface ProductParser {

    Product parse(Reader reader);
}
