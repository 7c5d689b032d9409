/*
 * Loads text styling from a TextAppearance style resource and applies it to a TextPaint, where the
 * font resource may be available at once from cache or arrive later. The constructor reads all
 * attributes once; typeface is then resolved lazily, with loadFontSync or loadFontAsync trying the
 * font resource, updateTypeface filling in a named family or generic fallback, and fontLoaded
 * recording that no further loading is needed. updateMeasureState and updateDrawState are the
 * painting entry points, and both end in applyToPaint, which writes typeface, simulated style,
 * size and letter spacing.
 */
package ui.resources;

import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

import app.ui.attrs.AttrIds;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

public final class TextAppearance {
   /**
    * Mutable and filled lazily; null until a load or update method sets it.
    */
   public Typeface typeface;

   public final String fontFamily;
   public final int fontId;
   public final int fontFamilyIndex;
   public final int textStyle;
   public final ColorStateList shadowColor;
   public final float shadowDx;
   public final float shadowDy;
   public final float shadowRadius;
   public ColorStateList textColor;
   public float textSize;
   public final float letterSpacing;
   public final boolean hasLetterSpacing;
   /**
    * Set once loading has finished, by success, failure or a zero fontId; after that loadFontSync
    * only returns typeface.
    */
   public boolean fontLoaded = false;

   public TextAppearance(Context context, int styleResId) {
      // Indices are positions in the TextAppearance styleable array; it is recycled before the
      // second array is obtained.
      TypedArray attributes = context.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.TextAppearance);
      this.textSize = attributes.getDimension(0, 0.0F);
      this.textColor = MaterialResources.getColorStateList(context, attributes, 3);
      MaterialResources.getColorStateList(context, attributes, 4);
      MaterialResources.getColorStateList(context, attributes, 5);
      this.textStyle = attributes.getInt(2, 0);
      // The default family index 1 maps to sans-serif in updateTypeface.
      this.fontFamilyIndex = attributes.getInt(1, 1);
      // The font comes from index 12 when present, else index 10, and both the resource id and the
      // string form are read from that same index.
      int fontAttrIndex = attributes.hasValue(12) ? 12 : 10;
      this.fontId = attributes.getResourceId(fontAttrIndex, 0);
      this.fontFamily = attributes.getString(fontAttrIndex);
      attributes.getBoolean(14, false);
      this.shadowColor = MaterialResources.getColorStateList(context, attributes, 6);
      this.shadowDx = attributes.getFloat(7, 0.0F);
      this.shadowDy = attributes.getFloat(8, 0.0F);
      this.shadowRadius = attributes.getFloat(9, 0.0F);
      attributes.recycle();
      attributes = context.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.MaterialTextAppearance);
      // Presence is kept separately so applyToPaint only overrides the paint's letter spacing when
      // the style sets one.
      this.hasLetterSpacing = attributes.hasValue(0);
      this.letterSpacing = attributes.getFloat(0, 0.0F);
      attributes.recycle();
   }

   public final void updateTypeface() {
      int style = this.textStyle;
      String family = this.fontFamily;
      // A named family is used only if no typeface is set yet; if that still leaves null, the
      // generic family from fontFamilyIndex is combined with textStyle, e.g. index 3 gives
      // monospace and 0 the default typeface.
      if (family != null && this.typeface == null) {
         this.typeface = Typeface.create(family, style);
      }

      if (this.typeface == null) {
         Typeface fallback;
         switch (this.fontFamilyIndex) {
            case 1:
               fallback = Typeface.SANS_SERIF;
               break;
            case 2:
               fallback = Typeface.SERIF;
               break;
            case 3:
               fallback = Typeface.MONOSPACE;
               break;
            default:
               fallback = Typeface.DEFAULT;
         }

         this.typeface = Typeface.create(fallback, style);
      }

   }

   public final Typeface loadFontSync(Context context) {
      Typeface result;
      // After the first call the result stays fixed until fontLoaded is cleared.
      if (this.fontLoaded) {
         result = this.typeface;
      } else {
         if (!context.isRestricted()) {
            try {
               Typeface font = ResourcesCompat.getFont(context, this.fontId);
               // The loaded font is stored even when null, and only a non-null font is re-created
               // with textStyle; a failed lookup falls through to updateTypeface.
               this.typeface = font;
               if (font != null) {
                  this.typeface = Typeface.create(font, this.textStyle);
               }
            } catch (Exception e) {
               // Falls back to the family or generic typeface below.
            }
         }

         // updateTypeface changes nothing after a successful load, because typeface is already
         // set.
         this.updateTypeface();
         this.fontLoaded = true;
         result = this.typeface;
      }

      return result;
   }

   public final void loadFontAsync(final Context context, final TextAppearanceFontCallback callback) {
      // A cached font is loaded synchronously, which sets fontLoaded; otherwise updateTypeface
      // gives the typeface used until the resource arrives.
      if (this.isFontResourceAvailable(context)) {
         this.loadFontSync(context);
      } else {
         this.updateTypeface();
      }

      int fontResId = this.fontId;
      // With no font resource there is nothing to wait for, so the current typeface is final.
      if (fontResId == 0) {
         this.fontLoaded = true;
      }

      if (this.fontLoaded) {
         // Reported synchronously with isFallback true, including when a cached font was loaded
         // just above.
         callback.onFontRetrieved(this.typeface, true);
      } else {
         try {
            ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
               @Override
               public final void onFontRetrievalFailed(int reason) {
                  // Marking loading finished on failure makes later calls report the current
                  // typeface at once instead of retrying.
                  TextAppearance.this.fontLoaded = true;
                  callback.onFontRetrievalFailed(reason);
               }

               @Override
               public final void onFontRetrieved(Typeface typeface) {
                  // The received font is re-created with textStyle before it is stored and
                  // reported with isFallback false.
                  TextAppearance.this.typeface = Typeface.create(typeface, TextAppearance.this.textStyle);
                  TextAppearance.this.fontLoaded = true;
                  callback.onFontRetrieved(TextAppearance.this.typeface, false);
               }
            };
            // Restricted contexts may not load font resources.
            if (context.isRestricted()) {
               fontCallback.callbackFailAsync(FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
               // Returning here means getFont is never called for a restricted context.
               return;
            }
            ResourcesCompat.getFont(context, fontResId, fontCallback, null);
         } catch (Resources.NotFoundException e) {
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
         } catch (Exception e) {
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
         }
      }

   }

   public final boolean isFontResourceAvailable(Context context) {
      boolean available;
      // Only ResourcesCompat's cache is checked and no load is started; a zero fontId or a
      // restricted context gives false.
      if (this.fontId != 0) {
         Typeface font;
         if (!context.isRestricted()) {
            font = ResourcesCompat.getCachedFont(context, this.fontId);
         } else {
            font = null;
         }

         if (font != null) {
            available = true;
            return available;
         }
      }

      available = false;
      return available;
   }

   public final void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
      // Measure state goes first, so typeface, size and style are on the paint before color and
      // shadow.
      this.updateMeasureState(context, textPaint, callback);
      ColorStateList colors = this.textColor;
      // The color is picked for the paint's current drawableState, falling back to the list's
      // default color, or black when no text color was set.
      textPaint.setColor(colors != null ? colors.getColorForState(textPaint.drawableState, colors.getDefaultColor()) : Color.BLACK);
      colors = this.shadowColor;
      float radius = this.shadowRadius;
      float dx = this.shadowDx;
      float dy = this.shadowDy;
      int shadowColor;
      if (colors != null) {
         shadowColor = colors.getColorForState(textPaint.drawableState, colors.getDefaultColor());
      } else {
         // With no shadow color, color 0 is used; setShadowLayer is always called, so earlier
         // shadow settings on the paint are replaced.
         shadowColor = 0;
      }

      textPaint.setShadowLayer(radius, dx, dy, shadowColor);
   }

   public final void updateMeasureState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
      // A cached font is applied at once; otherwise the fallback typeface is painted now and
      // FontUpdateCallback applies the loaded font to the same paint when it arrives, then
      // notifies callback.
      if (this.isFontResourceAvailable(context)) {
         Typeface loaded = this.loadFontSync(context);
         this.applyToPaint(context, textPaint, loaded);
      } else {
         this.updateTypeface();
         this.applyToPaint(context, textPaint, this.typeface);
         this.loadFontAsync(context, new FontUpdateCallback(this, context, textPaint, callback));
      }

   }

   public final void applyToPaint(Context context, TextPaint textPaint, Typeface textTypeface) {
      Typeface resolvedTypeface = textTypeface;
      // maybeCopyWithFontWeightAdjustment may return null, in which case the given typeface is
      // used unchanged.
      textTypeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), textTypeface);
      if (textTypeface != null) {
         resolvedTypeface = textTypeface;
      }

      textPaint.setTypeface(resolvedTypeface);
      // Styles requested but missing from the typeface are simulated.
      int missingStyle = ~resolvedTypeface.getStyle() & this.textStyle;
      // E.g. textStyle 3 (bold and italic) with a bold typeface gives missingStyle 2: no fake
      // bold, skew -0.25.
      textPaint.setFakeBoldText((missingStyle & 1) != 0);
      float skew;
      if ((missingStyle & 2) != 0) {
         skew = -0.25F;
      } else {
         skew = 0.0F;
      }

      textPaint.setTextSkewX(skew);
      // Text size is always written, letter spacing only when the style defined it.
      textPaint.setTextSize(this.textSize);
      if (this.hasLetterSpacing) {
         textPaint.setLetterSpacing(this.letterSpacing);
      }

   }

}
