/*
 * Adapter that keeps a TextPaint in step with a font loaded later: on success it applies the
 * typeface to the paint through the TextAppearance and then forwards to the wrapped callback,
 * while failures are forwarded unchanged.
 */
package ui.resources;

import com.google.android.material.resources.TextAppearanceFontCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontUpdateCallback extends TextAppearanceFontCallback {
   public final TextAppearance appearance;
   public final TextAppearanceFontCallback callback;
   public final Context context;
   public final TextPaint textPaint;

   public FontUpdateCallback(TextAppearance appearance, Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
      super();
      this.appearance = appearance;
      this.context = context;
      this.textPaint = textPaint;
      this.callback = callback;
   }

   @Override
   public final void onFontRetrievalFailed(int reason) {
      this.callback.onFontRetrievalFailed(reason);
   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean isFallback) {
      Context context = this.context;
      TextPaint textPaint = this.textPaint;
      // The paint is updated before forwarding, so the wrapped callback already sees the new
      // typeface, style, size and letter spacing on the paint.
      this.appearance.applyToPaint(context, textPaint, typeface);
      this.callback.onFontRetrieved(typeface, isFallback);
   }
}
