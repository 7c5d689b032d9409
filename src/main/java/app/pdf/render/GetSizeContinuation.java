/*
 * Carries the suspended state of BitmapCache.getSize, chiefly the mutex it waits on, so the call
 * can be resumed where it stopped.
 */
package app.pdf.render;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "ch.woz.app.features.pdf.droid.BitmapCache", f = "BitmapCache.kt", l = {168}, m = "getSize")
public final class GetSizeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public kotlinx.coroutines.sync.Mutex mutex;
    public final BitmapCache cache;

    public GetSizeContinuation(BitmapCache cache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final @Nullable Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit tells getSize this is a resumed call; the low bits still hold the step
        // number.
        this.label |= Integer.MIN_VALUE;
        return cache.getSize(this);
    }
}
