package app.cover;

/* compiled from: DefaultCoverViewModel.kt */
@O3.e_2(f = "DefaultCoverViewModel.kt", l = {66, 66}, m = "showBackgroundImage", c = "ch.woz.app.features.cover.DefaultCoverViewModel$Canvas")
public final class CanvasBackgroundContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public CoverCanvas target;
    public final DefaultCoverViewModel.Canvas canvas;

    public CanvasBackgroundContinuation(DefaultCoverViewModel.Canvas canvas, O3.c_2 continuation) {
        super(continuation);
        this.canvas = canvas;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // Setting the sign bit tells the re-entered showBackgroundImage that it is resuming, not
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        // Passes null for the image because the resumed call reads its state from this
        // continuation.
        return this.canvas.showBackgroundImage(null, this);
    }
}
