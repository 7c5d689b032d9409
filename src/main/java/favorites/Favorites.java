package favorites;

import app.issue.refs.Article;
import app.issue.refs.Source;
import app.issue.refs.ValidIssueReference;

import java.io.IOException;
import java.io.ObjectOutputStream;

/** The bookmarked articles, each with the issue it belongs to. Immutable: add and remove give the changed set. */
public interface Favorites {
    boolean containsReference(Source reference);

    boolean containsPath(ValidIssueReference issue);

    Favorites add(ValidIssueReference issue, Article article);

    Favorites remove(Article article);

    java.util.Set<String> getPaths();

    void writeTo(ObjectOutputStream output) throws IOException;

    default boolean contains(Article article) {
        return containsReference(article);
    }

    default boolean contains(Source reference) {
        return containsReference(reference);
    }
}
