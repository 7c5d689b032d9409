package G0;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.ConstraintsState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * The callbackFlow block of {@link ConstraintController#track} (WorkManager's
 * BaseConstraintController.track lambda): while the flow is collected, every value the tracker
 * reports is sent as ConstraintsNotMet(constraint id) when it blocks the work, else as
 * ConstraintsMet; the listener is removed when the flow closes.
 */
public final class TrackFlow<T> extends SuspendLambda
        implements Function2<ProducerScope<? super ConstraintsState>, Continuation<? super Unit>, Object> {

    private final ConstraintController<T> controller;
    private ProducerScope<? super ConstraintsState> scope;
    private int label;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public TrackFlow(ConstraintController<T> controller, Continuation<? super TrackFlow<T>> completion) {
        super(2, (Continuation) completion);
        this.controller = controller;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        TrackFlow<T> block = new TrackFlow<>(controller, (Continuation) completion);
        block.scope = (ProducerScope<? super ConstraintsState>) value;
        return (Continuation) block;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object invoke(ProducerScope<? super ConstraintsState> producer, Continuation<? super Unit> completion) {
        return ((TrackFlow<T>) (Continuation) create(producer, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                ProducerScope<? super ConstraintsState> producer = scope;
                ConstraintListener<T> listener = newValue -> {
                    ConstraintsState value = controller.matchesValue(newValue)
                            ? new ConstraintsState.ConstraintsNotMet(controller.getConstraintId())
                            : ConstraintsState.ConstraintsMet.INSTANCE;
                    // channel.trySend(value): its JVM name is mangled, so offer is called and a
                    // refused value is dropped the same way (offer only adds a throw on a closed
                    // channel).
                    try {
                        producer.getChannel().offer(value);
                    } catch (Throwable dropped) {
                        // ignored, as trySend's result is
                    }
                };
                controller.tracker.addListener(listener);
                label = 1;
                Object closed = ProduceKt.awaitClose(producer, () -> {
                    controller.tracker.removeListener(listener);
                    return Unit.INSTANCE;
                }, this);
                if (closed == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
