/*
 * View model that holds the subscription state as a StateFlow for the UI to observe. It starts
 * Empty and changes only when reloadSubscription loads a value from the source in the background.
 */
package settings.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import subscription.SubscriptionSource;
import subscription.SubscriptionState;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionViewModel extends ViewModel {
    public final SubscriptionSource subscriptionSource;
    public final MutableStateFlow state;

    public SubscriptionViewModel(SubscriptionSource subscriptionSource) {
        Intrinsics.checkNotNullParameter(subscriptionSource, "subscriptionSource");
        this.subscriptionSource = subscriptionSource;
        // Observers see Empty until the first reload completes.
        this.state = StateFlowKt.MutableStateFlow(SubscriptionState.Empty.INSTANCE);
    }

    /** Reads the stored subscription into state, off the main thread. */
    public final void reloadSubscription() {
        // The coroutine lives in viewModelScope, so it is cancelled when the view model is
        // cleared; each call launches a separate load, and whichever finishes last sets the state.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ReloadSubscriptionContinuation(this, null));
    }
}
