/*
 * Holds the suspended state of BitmapCache.countWithSize between suspension points. The label
 * field records the step reached, result holds the value the call resumes with, and size and mutex
 * keep the locals needed across the wait.
 */
package app.pdf.render;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "ch.woz.app.features.pdf.droid.BitmapCache", m = "countWithSize", f = "BitmapCache.kt", l = {168})
public final class CountWithSizeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int size;
    public kotlinx.coroutines.sync.Mutex mutex;
    public final BitmapCache cache;

    public CountWithSizeContinuation(BitmapCache cache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final @Nullable Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption and keeps the step number; label 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return cache.countWithSize(0, this);
    }
}
