/*
 * Resumption state for the suspending showBackgroundImage of DefaultCoverViewModel.Canvas. When
 * the awaited work finishes, invokeSuspend stores the outcome and re-enters that method with this
 * object, which then goes on from the step held in label.
 */
package app.cover;

/* compiled from: DefaultCoverViewModel.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(f = "DefaultCoverViewModel.kt", l = {66, 66}, m = "showBackgroundImage", c = "ch.woz.app.features.cover.DefaultCoverViewModel$Canvas")
public final class CanvasBackgroundContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public CoverCanvas target;
    public final DefaultCoverViewModel.Canvas canvas;

    public CanvasBackgroundContinuation(DefaultCoverViewModel.Canvas canvas, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.canvas = canvas;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resuming, so showBackgroundImage reuses
        // it instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.canvas.showBackgroundImage(null, this);
    }
}
