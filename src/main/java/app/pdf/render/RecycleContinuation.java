/*
 * Suspended state of BitmapCache.recycle. The mutex and the bitmap being handled stay here while
 * the call waits, and label picks the step to resume.
 */
package app.pdf.render;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "ch.woz.app.features.pdf.droid.BitmapCache", m = "recycle", f = "BitmapCache.kt", l = {127, 128, 168})
public final class RecycleContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public kotlinx.coroutines.sync.Mutex mutex;
    public Bitmap bitmap;

    public final BitmapCache cache;

    public RecycleContinuation(BitmapCache cache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final @Nullable Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The set sign bit marks a resumption while the low bits keep the step; for label 2 the
        // value becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return cache.recycle(null, this);
    }
}
