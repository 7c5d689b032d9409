package app.contents;

import app.favorites.FavoritesEndpoint;

import app.contents.transport.ContentsEndpoint;
import app.contents.transport.EmptyContentsViewModel;

import androidx.lifecycle.ViewModel;

import j4.E_2;
import j4.H_2;
import j4.I_2;

public final class ReaderViewModel extends ViewModel {
    public final ContentsEndpoint repository;
    public final FavoritesEndpoint savedState;
    public final H_2 stateFlow;
    public final E_2 uiState;

    public ReaderViewModel(ContentsEndpoint contentsEndpoint, FavoritesEndpoint favoritesEndpoint) {
        this.repository = contentsEndpoint;
        this.savedState = favoritesEndpoint;
        // Both stateFlow and uiState start from this empty contents model, so there is a value
        // before any contents load.
        EmptyContentsViewModel emptyState = new EmptyContentsViewModel();
        H_2 flow = I_2.a(new I3.j_2<>(emptyState));
        this.stateFlow = flow;
        this.uiState = new E_2<>(flow);
    }
}
