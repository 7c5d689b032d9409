package app.json.encoding;

import f3.f;
import f3.g_2;

import java.io.IOException;

/**
 * c takes a primitive boolean, so a null Boolean throws NullPointerException when it is unboxed.
 */
public final class BooleanEncoder implements f {
    @Override
    public void a(Object obj, Object context) throws IOException {
        Boolean bool = (Boolean) obj;
        ((g_2) context).c(bool);
    }
}
