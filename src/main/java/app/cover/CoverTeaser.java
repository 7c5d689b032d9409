/*
 * Teaser that writes itself into a teaser item and links to an article.
 */
package app.cover;

import app.issue.refs.Article;

public interface CoverTeaser {
    void bindTo(DefaultCoverViewModel.TeaserItem item);

    Article getLink();
}
