/*
 * Continuation for ActionItemView.showCoverImage. It stores the resumed value and a state label,
 * then re-enters that method with itself.
 */
package app.cover2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ch.woz.app.features.cover.droid.ParallaxSupplementItem", f = "ParallaxSupplementItem.kt", l = {39, 39}, m = "showCoverImage")
public final class ShowCoverImageContinuation2 extends ContinuationImpl {
    public final ActionItemView owner;
    public Object result;
    public int state;

    public ShowCoverImageContinuation2(ActionItemView owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set in state before showCoverImage is re-entered with a null image, so
        // that call can tell it is being resumed.
        this.state |= Integer.MIN_VALUE;
        return this.owner.showCoverImage(null, this);
    }
}
