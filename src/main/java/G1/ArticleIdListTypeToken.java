package G1;

import q3.TypeToken;

import java.util.List;

/**
 * Decodes web screen article ids into the same list of strings.
 */
public final class ArticleIdListTypeToken extends TypeToken<List<? extends String>> {
}
