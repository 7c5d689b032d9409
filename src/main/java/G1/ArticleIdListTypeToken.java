/*
 * Gson type token for a List of String, used for web screen article ids.
 */
package G1;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ArticleIdListTypeToken extends TypeToken<List<? extends String>> {
}
