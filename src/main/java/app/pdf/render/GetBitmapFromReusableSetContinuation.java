/*
 * Keeps the state of BitmapCache.getBitmapFromReusableSet while it is suspended. This covers the
 * requested width and height, the mutex it waits on, and the object and int Ref holders whose
 * values must outlive the pause, with label and result driving the resumption.
 */
package app.pdf.render;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "ch.woz.app.features.pdf.droid.BitmapCache", m = "getBitmapFromReusableSet", f = "BitmapCache.kt", l = {168})
public final class GetBitmapFromReusableSetContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public kotlinx.coroutines.sync.Mutex mutex;
    public kotlin.jvm.internal.Ref.ObjectRef objectHolder;
    public kotlin.jvm.internal.Ref.IntRef valueHolder;
    public int width;
    public int height;

    public final BitmapCache cache;

    public GetBitmapFromReusableSetContinuation(BitmapCache cache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final @Nullable Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the method with this continuation, so it continues from the step in label
        // instead of starting over.
        return cache.getBitmapFromReusableSet(0, 0, null, this);
    }
}
