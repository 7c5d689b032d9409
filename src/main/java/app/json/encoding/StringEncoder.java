package app.json.encoding;

import f3.f;
import f3.g_2;

import java.io.IOException;

/**
 * Writes the value as a JSON string. A value that is not a String fails the cast.
 */
public final class StringEncoder implements f {
    @Override
    public void a(Object obj, Object context) throws IOException {
        String str = (String) obj;
        ((g_2) context).b(str);
    }
}
