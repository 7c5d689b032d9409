package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The continuation of one suspend function written out by hand (a state machine over {@code label}). */
public abstract class StepContinuation extends ContinuationImpl {
    protected StepContinuation(Continuation<Object> completion) {
        super(completion);
    }
}
