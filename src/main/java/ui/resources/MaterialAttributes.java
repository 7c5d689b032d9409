/*
 * Resolves theme attributes from a Context's theme, either returning null, falling back to a
 * default boolean, or throwing an explanatory IllegalArgumentException when a required attribute
 * is missing.
 */
package ui.resources;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class MaterialAttributes {
   /**
    * resolveRefs is true, so references are followed to the final value; null is returned when the
    * theme has no value for the attribute.
    */
   public static TypedValue resolveTypedValue(Context context, int attributeResId) {
      TypedValue resolvedAttribute = new TypedValue();
      Resources.Theme theme = context.getTheme();
      TypedValue result;
      if (theme.resolveAttribute(attributeResId, resolvedAttribute, true)) {
         result = resolvedAttribute;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Only a boolean-typed value is read: an unset attribute or, e.g., one of integer type gives
    * defaultValue, and any non-zero data means true.
    */
   public static boolean resolveBoolean(Context context, int attributeResId, boolean defaultValue) {
      TypedValue resolvedAttribute = resolveTypedValue(context, attributeResId);
      boolean value;
      // 18 is TypedValue.TYPE_INT_BOOLEAN.
      if (resolvedAttribute != null && resolvedAttribute.type == 18) {
         if (resolvedAttribute.data != 0) {
            value = true;
         } else {
            value = false;
         }
      } else {
         value = defaultValue;
      }

      return value;
   }

   /**
    * The resource id comes first and the context second; getResourceName itself throws
    * Resources.NotFoundException for an id it does not know.
    */
   public static TypedValue resolveOrThrow(int attributeResId, Context context, String componentName) {
      TypedValue resolvedAttribute = resolveTypedValue(context, attributeResId);
      if (resolvedAttribute == null) {
         Resources resources = context.getResources();
         throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, resources.getResourceName(attributeResId)));
      } else {
         return resolvedAttribute;
      }
   }
}
