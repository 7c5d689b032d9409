package main;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import screen.ScreenState;

/** Holds the home screen's state across configuration changes. */
public final class MainViewModel extends ViewModel {
    public final UiState uiState = new UiState();

    public final void update(ScreenState state) {
        uiState.flow.setValue(state);
    }

    /** The current screen state, null until the activity first seeds it. */
    public static final class UiState {
        public final MutableStateFlow<ScreenState> flow = StateFlowKt.MutableStateFlow(null);
    }
}
