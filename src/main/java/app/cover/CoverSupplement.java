/*
 * Supplement that binds itself into a view while suspending and links to an article.
 */
package app.cover;

import app.issue.refs.Article;

public interface CoverSupplement {
    Object bindTo(SupplementView view, kotlin.coroutines.Continuation continuation);

    Article getLink();
}
