/*
 * Holds one untyped reference; ReaderWebViewClient casts it to ArticleFragment when a page
 * finishes.
 */
package app.article;

public final class FragmentRef {
    public final Object ref;

    public FragmentRef(Object obj) {
        this.ref = obj;
    }
}
