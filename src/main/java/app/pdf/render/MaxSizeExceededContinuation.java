/*
 * Resumption state for BitmapCache.maxSizeExceeded, which keeps no locals across its single
 * suspension point, only label and result.
 */
package app.pdf.render;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "ch.woz.app.features.pdf.droid.BitmapCache", f = "BitmapCache.kt", l = {103}, m = "maxSizeExceeded")
public final class MaxSizeExceededContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BitmapCache cache;

    public MaxSizeExceededContinuation(BitmapCache cache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cache;
    }

    @NotNull
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing in the sign bit flags a resumption without losing the step; label 0 becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return cache.maxSizeExceeded(this);
    }
}
