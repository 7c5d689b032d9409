/*
 * Static helpers that keep a text field's start icon in step with its layout. setIconListener sets
 * focus, click and accessibility flags from the listeners present. applyIconTint and
 * applyIconColor tint the icon drawable, turning a stateful tint list into one color for the
 * layout's and the icon's drawable states merged by mergeIconState. toScaleType turns the
 * attribute's integer into an ImageView scale type.
 */
package app.textinput.start;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/**
 * Start icon state the text field keeps in step: clickability from its listeners, tint against the
 * merged layout and icon drawable state, and the scale type enum.
 */
final class StartIconHelper {
    private StartIconHelper() {
    }

    /** Clickable only with a click listener; focusable and important for accessibility with either. */
    static void setIconListener(CheckableImageButton iconView, View.OnLongClickListener onLongClickListener) {
        boolean clickable = iconView.hasOnClickListeners();
        boolean longClickable = onLongClickListener != null;
        boolean focusable = clickable || longClickable;
        iconView.setFocusable(focusable);
        iconView.setClickable(clickable);
        iconView.setPressable(clickable);
        // On O and later the long-click flag always follows the listener; below O the call is
        // skipped for a clickable icon with no long-click listener, for example clickable true and
        // longClickable false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || !clickable || longClickable) {
            iconView.setLongClickable(longClickable);
        }
        iconView.setImportantForAccessibility(focusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton iconView, ColorStateList tintList, PorterDuff.Mode tintMode) {
        Drawable icon = iconView.getDrawable();
        if (icon != null) {
            // Wrapping and mutating gives a drawable whose tint can change without altering other
            // users of the same drawable.
            icon = DrawableCompat.wrap(icon).mutate();
            if (tintList != null && tintList.isStateful()) {
                // A stateful list becomes the one color for the merged state, or its default color
                // when no state matches.
                int color = tintList.getColorForState(mergeIconState(textInputLayout, iconView), tintList.getDefaultColor());
                icon.setTintList(ColorStateList.valueOf(color));
            } else {
                icon.setTintList(tintList);
            }
            if (tintMode != null) {
                icon.setTintMode(tintMode);
            }
        }
        // The drawable is set only when wrapping produced a different object; with no drawable
        // both sides are null and nothing is set.
        if (iconView.getDrawable() != icon) {
            iconView.setImageDrawable(icon);
        }
    }

    /** Re-tints a stateful icon for the current merged drawable state. */
    static void applyIconColor(TextInputLayout textInputLayout, CheckableImageButton iconView, ColorStateList tintList) {
        Drawable icon = iconView.getDrawable();
        // Nothing to do without a drawable or tint list, and a non-stateful tint has no per-state
        // color to update.
        if (iconView.getDrawable() == null || tintList == null || !tintList.isStateful()) {
            return;
        }
        int color = tintList.getColorForState(mergeIconState(textInputLayout, iconView), tintList.getDefaultColor());
        icon = DrawableCompat.wrap(icon).mutate();
        icon.setTintList(ColorStateList.valueOf(color));
        iconView.setImageDrawable(icon);
    }

    private static int[] mergeIconState(TextInputLayout textInputLayout, CheckableImageButton iconView) {
        int[] layoutState = textInputLayout.getDrawableState();
        int[] iconState = iconView.getDrawableState();
        int index = layoutState.length;
        // Layout state comes first and icon state after it: layout [a, b] and icon [c] give [a, b,
        // c].
        int[] state = Arrays.copyOf(layoutState, layoutState.length + iconState.length);
        System.arraycopy(iconState, 0, state, index, iconState.length);
        return state;
    }

    /** The startIconScaleType enum: fitXY, fitStart, fitCenter, fitEnd, center, centerCrop, centerInside. */
    static ImageView.ScaleType toScaleType(int scaleType) {
        switch (scaleType) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            // Value 4 and any value outside 0 to 6 land here as CENTER.
            default:
                return ImageView.ScaleType.CENTER;
        }
    }
}
