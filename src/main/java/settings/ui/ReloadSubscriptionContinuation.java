/*
 * Coroutine body launched by reloadSubscription: it loads the subscription from the view model's
 * source and publishes it to the view model's state flow. invoke builds a fresh instance through
 * create and runs it at once with Unit as input. The body has no suspension points, so it finishes
 * in a single invokeSuspend call.
 */
package settings.ui;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "ch.woz.app.features.settings.droid.SettingsFragmentViewModel$reloadSubscription$1", f = "SettingsFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReloadSubscriptionContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SubscriptionViewModel viewModel;

    public ReloadSubscriptionContinuation(SubscriptionViewModel subscriptionViewModel, Continuation<? super ReloadSubscriptionContinuation> continuation) {
        // Arity 2 matches the Function2 shape of a scope plus a continuation.
        super(2, (Continuation) continuation);
        this.viewModel = subscriptionViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // A new instance per call lets one lambda be started more than once without sharing
        // continuation state.
        return ((ReloadSubscriptionContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ReloadSubscriptionContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, it is rethrown here before any work runs.
        ResultKt.throwOnFailure(obj);
        SubscriptionViewModel viewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = viewModel.state;
        // load runs on whatever dispatcher launched the coroutine, the IO dispatcher when started
        // from reloadSubscription; a StateFlow ignores a value equal to the current one, so
        // collectors see no change then.
        mutableStateFlow.setValue(viewModel.subscriptionSource.load());
        return Unit.INSTANCE;
    }
}
