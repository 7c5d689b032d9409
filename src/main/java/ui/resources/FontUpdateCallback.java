package ui.resources;

import common.ResultCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Reapplies the loaded typeface to the paint, then forwards to the wrapped callback. Failures are
 * forwarded unchanged and leave the fallback on the paint.
 */
public final class FontUpdateCallback extends ResultCallback {
   public final TextAppearance appearance;
   public final ResultCallback callback;
   public final Context context;
   public final TextPaint textPaint;

   public FontUpdateCallback(TextAppearance appearance, Context context, TextPaint textPaint, ResultCallback callback) {
      super(0);
      this.appearance = appearance;
      this.context = context;
      this.textPaint = textPaint;
      this.callback = callback;
   }

   @Override
   public final void onFailed(int reason) {
      this.callback.onFailed(reason);
   }

   @Override
   public final void onFontReady(Typeface typeface, boolean isFallback) {
      Context context = this.context;
      TextPaint textPaint = this.textPaint;
      // The paint is updated first, so the caller sees the new typeface when notified.
      this.appearance.applyToPaint(context, textPaint, typeface);
      this.callback.onFontReady(typeface, isFallback);
   }
}
