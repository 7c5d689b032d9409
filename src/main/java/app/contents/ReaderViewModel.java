/*
 * Holds the contents and favourites endpoints and exposes UI state as a read-only StateFlow over a
 * mutable one. The flow starts from an empty contents model passed through
 * ContentsLoaderKt.successFlow, so collectors see that empty state before anything is loaded.
 */
package app.contents;

import app.favorites.FavoritesEndpoint;

import app.contents.transport.ContentsEndpoint;
import app.contents.transport.EmptyContentsViewModel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public class ReaderViewModel extends ViewModel {
    public final ContentsEndpoint repository;
    public final FavoritesEndpoint savedState;
    public final MutableStateFlow stateFlow;
    /**
     * Read-only view of stateFlow; collectors cannot write to it, and updates go through
     * stateFlow.
     */
    public final StateFlow uiState;

    public ReaderViewModel(ContentsEndpoint contentsEndpoint, FavoritesEndpoint favoritesEndpoint) {
        this.repository = contentsEndpoint;
        this.savedState = favoritesEndpoint;
        EmptyContentsViewModel emptyState = new EmptyContentsViewModel();
        MutableStateFlow flow = ContentsLoaderKt.successFlow(emptyState);
        this.stateFlow = flow;
        this.uiState = FlowKt.asStateFlow(flow);
    }
}
