package app.cover;

import app.issue.refs.Article;

public interface CoverSupplement {
    /**
     * May suspend while the cover image is being shown.
     */
    Object bindTo(SupplementView view, O3.c_2 continuation);

    Article getLink();
}
