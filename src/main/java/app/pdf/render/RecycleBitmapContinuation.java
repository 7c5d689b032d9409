/*
 * Keeps the view, page renderer and bitmap of ImageLoadHelper.recycleBitmap alive across its
 * suspension points, with label recording which step to resume at.
 */
package app.pdf.render;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.ImageLoadHelper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "ch.woz.app.features.pdf.droid.PDFFragmentKt", m = "recycleBitmap", f = "PDFFragment.kt", l = {388, 396, 401})
public final class RecycleBitmapContinuation extends ContinuationImpl {
    public ImageView view;
    public PageRenderer renderer;
    public Bitmap bitmap;
    public Object result;
    public int label;

    public RecycleBitmapContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final @Nullable Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters recycleBitmap with this continuation; the flagged label makes it continue a
        // resumed call rather than begin a new one.
        return ImageLoadHelper.recycleBitmap(null, null, null, this);
    }
}
