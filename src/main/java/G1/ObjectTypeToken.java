/*
 * Gson type token for a plain Object.
 */
package G1;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeToken extends TypeToken<Object> {
}
