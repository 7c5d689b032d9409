/*
 * Builds a dialog whose window background is a shaped drawable, inset from the window edges. The
 * constructor reads four inset dimensions and a background color from the dialog attributes. Each
 * inset falls back to a dimension resource and the color falls back to a theme color. It swaps
 * left and right for right-to-left layouts and, on API 28 and newer, applies the platform dialog
 * corner radius to all four corners. a() later reads both resulting fields, so it depends on the
 * constructor having filled them.
 */
package L2;

import K.PropertyAnimator;
import K.ViewSupport;

import Q2.ThemeChecks;

import Y2.FixedCornerSize;
import Y2.ShapeModel;
import Y2.ShapedDrawable;

import A.ContextColors;

import A2.AttrIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import ch.woz.app.features.home.droid.HomeActivity;

import d3.ThemeOverlay;

import i.ThemedContext;

import java.util.WeakHashMap;

public final class MaterialBottomSheetDialog extends androidx.appcompat.app.b_2.a_2 {
    /**
     * Left, top, right and bottom insets after the right-to-left swap; a() applies them to the
     * background and passes them to the decor view's touch listener.
     */
    public final Rect insets;
    /**
     * Fill color and corner shape are set up in the constructor; a() adds the decor view's
     * elevation.
     */
    public final ShapedDrawable background;

    public MaterialBottomSheetDialog(HomeActivity context) {
        // Both helpers resolve the same theme attribute: one wraps the activity in a themed
        // context with an optional overlay, and the other passes that overlay's resource id, or 0,
        // as the theme.
        super(createThemedContext(context), resolveThemeResId(context));
        Context context2 = this.a.a;
        Resources.Theme theme = context2.getTheme();
        ShapedDrawable material;
        int leftInset, rightInset;
        int color;
        TypedValue colorRes;

        int[] emptyColor = new int[0];
        int defStyleAttr = 2130903083;
        int defStyleRes = 2131886408;

        ThemeChecks.checkTheme(context2, null, defStyleAttr, defStyleRes);
        int[] dialogAttrs = AttrIds.dialogAttrs;
        ThemeChecks.checkStyledAttributes(context2, null, dialogAttrs, defStyleAttr, defStyleRes, emptyColor);

        // In this array, indexes 2, 3, 1 and 0 hold the left, top, right and bottom insets, and
        // each one falls back to its own dimension resource when unset.
        TypedArray attributes = context2.obtainStyledAttributes(null, dialogAttrs, defStyleAttr, defStyleRes);

        leftInset = attributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(2131100330));
        int topInset = attributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(2131100331));
        rightInset = attributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(2131100329));
        int bottomInset = attributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(2131100328));
        // The array is recycled here and obtained again below for the color, so every inset read
        // has to come before this call.
        attributes.recycle();

        // Mirror the horizontal insets for right-to-left layouts
        if (context2.getResources().getConfiguration().getLayoutDirection() == 1) {
            // Example: with left 16 and right 24 in a right-to-left layout, the Rect gets left 24
            // and right 16.
            int swap = rightInset;
            rightInset = leftInset;
            leftInset = swap;
        }

        int insetLeft;
        this.insets = new Rect(leftInset, topInset, rightInset, bottomInset);

        colorRes = U2.b_2.c(2130903339, context2, MaterialBottomSheetDialog.class.getCanonicalName());
        insetLeft = colorRes.resourceId;
        // A non-zero resourceId means the attribute points at a color resource, which is looked
        // up; otherwise the TypedValue's data field holds the color directly.
        if (insetLeft != 0) {
            color = ContextColors.getColor(context2, insetLeft);
        } else {
            color = colorRes.data;
        }

        attributes = context2.obtainStyledAttributes(null, dialogAttrs, defStyleAttr, defStyleRes);
        // From here on leftInset holds the background color: index 4 of the dialog attributes if
        // set, else the fallback color resolved above.
        leftInset = attributes.getColor(4, color);
        attributes.recycle();

        material = new ShapedDrawable(context2, null, defStyleAttr, defStyleRes);
        material.initElevationOverlay(context2);
        material.setFillColor(ColorStateList.valueOf(leftInset));

        // The platform corner radius replaces all four corners only when it resolves to a
        // dimension (type 5) that is not negative; otherwise the drawable keeps the shape from its
        // default style.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue cornerRadius = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadius, true);
            float dialogCornerRadius = cornerRadius.getDimension(this.a.a.getResources().getDisplayMetrics());
            if (cornerRadius.type == 5 && dialogCornerRadius >= 0.0F) {
                ShapeModel.Builder shapeBuilder = material.state.shapeModel.toBuilder();

                shapeBuilder.topLeft = new FixedCornerSize(dialogCornerRadius);
                shapeBuilder.topRight = new FixedCornerSize(dialogCornerRadius);
                shapeBuilder.bottomRight = new FixedCornerSize(dialogCornerRadius);
                shapeBuilder.bottomLeft = new FixedCornerSize(dialogCornerRadius);
                material.setShapeAppearanceModel(shapeBuilder.build());
            }
        }

        this.background = material;
    }

    private static Context createThemedContext(HomeActivity context) {
        TypedValue typedValue = U2.b_2.a(context, 2130903806);
        int overlayResourceId;
        if (typedValue == null) {
            overlayResourceId = 0;
        } else {
            overlayResourceId = typedValue.data;
        }
        Context themedContext = ThemeOverlay.wrap(context, null, 2130903083, 2131886408);
        if (overlayResourceId != 0) {
            return new ThemedContext(themedContext, overlayResourceId);
        }
        return themedContext;
    }

    private static int resolveThemeResId(HomeActivity context) {
        TypedValue typedValue = U2.b_2.a(context, 2130903806);
        return typedValue == null ? 0 : typedValue.data;
    }

    /**
     * The superclass builds the dialog. This override copies the decor view's elevation onto the
     * drawable and makes the inset drawable the window background. It then installs a touch
     * listener built from the same dialog and insets.
     */
    @Override
    public final androidx.appcompat.app.b_2 a() {
        androidx.appcompat.app.b_2 dialog = super.a();
        Window w = dialog.getWindow();
        View decorView = w.getDecorView();
        ShapedDrawable drawable = this.background;
        if (drawable != null) {
            WeakHashMap<View, PropertyAnimator> animators = ViewSupport.animators;
            drawable.setElevation(ViewSupport.Api21.getElevation(decorView));
        }

        w.setBackgroundDrawable(new InsetDrawable(drawable, this.insets.left, this.insets.top, this.insets.right, this.insets.bottom));
        decorView.setOnTouchListener(new InsetTouchListener(dialog, this.insets));
        return dialog;
    }
}
