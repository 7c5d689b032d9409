/*
 * Reads colors and drawables from styled attribute arrays, preferring AppCompatResources when the
 * attribute holds a resource reference and otherwise falling back to the array's own value. A last
 * helper reports whether the configured font scale counts as large.
 */
package ui.resources;

import androidx.appcompat.content.res.AppCompatResources;


import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

public final class MaterialResources {
   public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
      // A resource id is tried first through AppCompatResources; an inline color (resource id 0)
      // or a null lookup falls through to the array's getColorStateList, which yields null when
      // the index has no value.
      if (attributes.hasValue(index)) {
         int resId = attributes.getResourceId(index, 0);

         if (resId != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resId);
            if (colorStateList != null) {
               return colorStateList;
            }
         }
      }

      return attributes.getColorStateList(index);
   }

   public static ColorStateList getColorStateListFromWrapper(Context context, TintTypedArray attributes, int index) {
      // Presence and resource id are read from the wrapped TypedArray, but the fallback goes
      // through the TintTypedArray's own getColorStateList.
      TypedArray typedArray = attributes.getWrappedTypeArray();
      if (typedArray.hasValue(index)) {
         int resId = typedArray.getResourceId(index, 0);

         if (resId != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resId);
            if (colorStateList != null) {
               return colorStateList;
            }
         }
      }

      return attributes.getColorStateList(index);
   }

   public static Drawable getDrawable(Context context, TypedArray attributes, int index) {
      Drawable drawable;
      // Same order as getColorStateList: AppCompat lookup by resource id first, then the array's
      // own getDrawable.
      if (attributes.hasValue(index)) {
         int resId = attributes.getResourceId(index, 0);

         if (resId != 0) {
            drawable = AppCompatResources.getDrawable(context, resId);
            if (drawable != null) {
               return drawable;
            }
         }
      }

      drawable = attributes.getDrawable(index);
      return drawable;
   }

   public static boolean isFontScaleLarge(Context context) {
      boolean large;
      // The threshold is inclusive: fontScale 1.3 counts as large, 1.15 does not.
      if (context.getResources().getConfiguration().fontScale >= 1.3F) {
         large = true;
      } else {
         large = false;
      }

      return large;
   }
}
