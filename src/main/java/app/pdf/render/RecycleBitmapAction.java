/*
 * A two-argument suspend lambda that, run in a coroutine scope, shows the given bitmap in the
 * image view, or clears the view when the bitmap is null. The invoke method builds a fresh
 * instance through create and runs it at once. No step suspends, so invokeSuspend completes in a
 * single pass.
 */
package app.pdf.render;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "ch.woz.app.features.pdf.droid.PDFFragmentKt$recycleBitmap$2", f = "PDFFragment.kt", l = {}, m = "invokeSuspend")
public final class RecycleBitmapAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Bitmap bitmap;
    public final ImageView view;

    public RecycleBitmapAction(Continuation continuation, Bitmap bitmap, ImageView view) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RecycleBitmapAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @NotNull
    @Override
    public final Continuation create(Object obj, @NotNull Continuation<?> continuation) {
        // Each invocation gets its own copy holding the same bitmap and view.
        return new RecycleBitmapAction(continuation, bitmap, view);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows if the value handed in is a failure rather than a normal start.
        ResultKt.throwOnFailure(obj);
        ImageView view = this.view;
        Bitmap bitmap = this.bitmap;
        // Touches the view, so it must run on the thread that owns that view.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(null);
        }
        return Unit.INSTANCE;
    }
}
