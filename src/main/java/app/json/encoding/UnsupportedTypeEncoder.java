package app.json.encoding;

import f3.b_2;
import f3.d_2;

/**
 * Fallback encoder that always throws and names the value's canonical class. That name is null for
 * anonymous classes.
 */
public final class UnsupportedTypeEncoder implements d_2 {
    @Override
    public void a(Object obj, Object context) {
        throw new b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
