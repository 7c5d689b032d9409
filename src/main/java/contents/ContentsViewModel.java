package contents;

import app.contents.ReaderViewModel;
import app.contents.transport.ContentsEndpoint;
import app.favorites.FavoritesEndpoint;

/** The contents screen's view model as the fragment component builds it. */
public final class ContentsViewModel extends ReaderViewModel {

    public ContentsViewModel(ContentsEndpoint contentsEndpoint, FavoritesEndpoint favoritesEndpoint) {
        super(contentsEndpoint, favoritesEndpoint);
    }
}
