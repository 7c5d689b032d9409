/*
 * Font callback that clears a shared font cache's pending flag once the awaited font has settled,
 * unless the request has been cancelled.
 */
package ui.resources;

import com.google.android.material.resources.TextAppearanceFontCallback;
import textlayout.FontCache;
import textlayout.FontHolder;

import android.graphics.Typeface;

public final class FontCacheCallback extends TextAppearanceFontCallback {
   public final FontHolder cacheHolder;
   /**
    * Once true, both callbacks return without touching the cache.
    */
   public boolean cancelled;
   public final Typeface typeface;

   public FontCacheCallback(FontHolder cacheHolder, Typeface typeface) {
      super();
      this.typeface = typeface;
      this.cacheHolder = cacheHolder;
   }

   // On failure the typeface given at construction is applied instead.
   @Override
   public final void onFontRetrievalFailed(int reason) {
      // On failure the pending flag is cleared only when the cache reports the construction-time
      // typeface as the same font; no typeface is applied to anything here.
      if (!this.cancelled) {
         Object cache = this.cacheHolder.cache;
         if (((FontCache)cache).isSameFont(this.typeface)) {
            ((FontCache)cache).setPending(false);
         }
      }
   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean isFallback) {
      if (!this.cancelled) {
         Object cache = this.cacheHolder.cache;
         // The delivered typeface is the one compared, so a result for a font the cache no longer
         // holds leaves it pending.
         if (((FontCache)cache).isSameFont(typeface)) {
            ((FontCache)cache).setPending(false);
         }

      }
   }
}
