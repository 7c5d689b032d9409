/*
 * Contents screen state: the with methods return updated copies, while writeTitle and render push
 * the title and rows out.
 */
package app.contents.transport;

import app.contents.FeedAdapter;
import app.issue.refs.Source;
import favorites.Favorites;

public interface ContentsViewModel {
    ContentsViewModel withSelected(Source text);

    ContentsViewModel withFavorites(Favorites favorites);

    void writeTitle(TitleSink output);

    void render(FeedAdapter canvas);
}
