/*
 * Gson type token for a List of String, used for PDF screen article ids.
 */
package G1;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
