/*
 * Carries the paused state of PurgeCoversAssetsCanvas.showSupplementList: the canvas, two
 * supplement collections, an iterator, the value handed in on resume, and a label.
 */
package app.purge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Collection;
import java.util.Iterator;

@DebugMetadata(c = "ch.woz.app.features.purge.PurgeCoversAssetsCanvas", f = "Cover+Purge.kt", l = {70}, m = "showSupplementList")
public final class ShowSupplementListContinuation extends ContinuationImpl {

    public Iterator supplementIterator;

    public Collection loadedSupplements;

    public Collection supplements;

    public final PurgeCoversAssetsCanvas canvas;

    public Object result;

    public int label;

    public ShowSupplementListContinuation(PurgeCoversAssetsCanvas canvas, ContinuationImpl continuation) {
        super(continuation);

        this.canvas = canvas;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label without touching its lower bits.
        label |= Integer.MIN_VALUE;
        // Re-enters showSupplementList with null as its first argument and this object as the
        // continuation.
        return this.canvas.showSupplementList(null, this);
    }
}
