/*
 * Gson type token for a List of Float, used for the mediabox numbers.
 */
package G1;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FloatListTypeToken extends TypeToken<List<? extends Float>> {
}
