/*
 * Saves the suspension state of PlainItemView.showCoverImage, namely its step label and resumed
 * result, and calls that method again when the coroutine is resumed.
 */
package app.cover2;

import continuations.DebugInfo;
import continuations.StepContinuation;

@DebugInfo(c="com.example.app.features.cover.droid.OverlaySupplementItem", f="OverlaySupplementItem.kt", l={39, 39}, m="showCoverImage")
public final class ShowCoverImageContinuation extends StepContinuation {
    public int label;
    public final PlainItemView outer;
    public Object result;

    public ShowCoverImageContinuation(PlainItemView plainItemView, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = plainItemView;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // the sign bit marks this call as a resumption
        this.label = Integer.MIN_VALUE | this.label;
        // The renderer argument is null here, since a resumed showCoverImage takes its state from
        // this continuation.
        return this.outer.showCoverImage(null, this);
    }
}
