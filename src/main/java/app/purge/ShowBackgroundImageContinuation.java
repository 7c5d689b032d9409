/*
 * Keeps the paused state of PurgeCoversAssetsCanvas.showBackgroundImage: the canvas it runs on, a
 * background address and a mutex held while suspended, the value handed in on resume, and a label.
 */
package app.purge;

import app.cover.CoverImageAddress;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ch.woz.app.features.purge.PurgeCoversAssetsCanvas", f = "Cover+Purge.kt", l = {103}, m = "showBackgroundImage")
public final class ShowBackgroundImageContinuation extends ContinuationImpl {

    public CoverImageAddress background;

    public final PurgeCoversAssetsCanvas canvas;

    public Mutex canvasImage;

    public Object result;

    public int label;

    public ShowBackgroundImageContinuation(PurgeCoversAssetsCanvas canvas, ContinuationImpl continuation) {
        super(continuation);
        this.canvas = canvas;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Passes null where the address would go and this object as the continuation, whose
        // background field carries the address.
        return this.canvas.showBackgroundImage(null, this);
    }
}
