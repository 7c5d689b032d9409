/*
 * Saves the suspension state of ActionViewHolder.addSupplements, namely its step label, resumed
 * result and an iterator field, and re-enters that method when the coroutine is resumed.
 */
package app.cover2;

import java.util.Iterator;

import continuations.DebugInfo;
import continuations.StepContinuation;

@DebugInfo(c="com.example.app.features.cover.droid.CoverListItem", f="CoverListItem.kt", l={70}, m="showSupplementList")
public final class ShowSupplementListContinuation extends StepContinuation {
    public Iterator iterator;
    public int label;
    public final ActionViewHolder outer;
    public Object result;

    public ShowSupplementListContinuation(ActionViewHolder actionViewHolder, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = actionViewHolder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // the sign bit marks this call as a resumption
        this.label = Integer.MIN_VALUE | this.label;
        // The first argument is null because the resumed addSupplements takes its state from this
        // continuation.
        return this.outer.addSupplements(null, this);
    }
}
