/*
 * Contents state with nothing loaded: both with methods return this same instance, and writeTitle
 * and render produce no title and no rows.
 */
package app.contents.transport;

import app.contents.FeedAdapter;
import app.issue.refs.Source;
import favorites.Favorites;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContentsViewModel implements ContentsViewModel {
    @Override
    public final ContentsViewModel withSelected(Source text) {
        // Arguments are still null-checked, even though they are ignored.
        Intrinsics.checkNotNullParameter(text, "text");
        return this;
    }

    @Override
    public final ContentsViewModel withFavorites(Favorites favorites) {
        Intrinsics.checkNotNullParameter(favorites, "favorites");
        return this;
    }

    @Override
    public final void writeTitle(TitleSink output) {
    }

    @Override
    public final void render(FeedAdapter canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
    }
}
