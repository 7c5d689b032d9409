/*
 * Stores the paused state of PurgeCoversAssetsCanvas.showCoverImage: the owning canvas, a cover
 * address, a mutex, the resume value and a label.
 */
package app.purge;

import app.cover.CoverImageAddress;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ch.woz.app.features.purge.PurgeCoversAssetsCanvas", f = "Cover+Purge.kt", l = {103}, m = "showCoverImage")
public final class ShowCoverImageContinuation extends ContinuationImpl {

    public Mutex canvasImage;

    public CoverImageAddress cover;

    public final PurgeCoversAssetsCanvas canvas;

    public Object result;

    public int label;

    public ShowCoverImageContinuation(PurgeCoversAssetsCanvas canvas, ContinuationImpl continuation) {
        super(continuation);

        this.canvas = canvas;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is ORed in, so label keeps its other bits.
        label |= Integer.MIN_VALUE;
        // Re-enters showCoverImage on the same canvas with null for the address and this
        // continuation.
        return this.canvas.showCoverImage(null, this);
    }
}
