/*
 * Builds the start-side strip of a TextInputLayout: a horizontal row with a checkable start icon
 * followed by a prefix text view. The constructor reads the icon's tint, drawable, description,
 * size and scale type, plus the prefix's appearance and text, from the supplied TintTypedArray,
 * then adds both children. Row and prefix visibility are worked out together in updateVisibility
 * from the icon's visibility, prefixText and hintHidden, and each such change ends by asking
 * LayoutInternals to update the layout's dummy drawables. The prefix's padding is copied from the
 * EditText and recomputed after each measure, and getOffsetWidth reports how far typed text starts
 * from the row's start edge.
 */
package app.textinput.start;


import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ch.woz.app.R;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

import ui.resources.MaterialResources;
import com.google.android.material.ripple.RippleUtils;
import androidx.core.widget.TextViewCompat;
import com.google.android.material.internal.ViewUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

@SuppressLint("ViewConstructor")
public final class StartCompoundLayout extends LinearLayout {
    /**
     * Only updateVisibility reads this, so after changing it, call updateVisibility for the prefix
     * to show or hide.
     */
    public boolean hintHidden;
    public final AppCompatTextView prefixTextView;
    /**
     * Null whenever the configured prefix is null or empty, which updateVisibility treats as no
     * prefix at all.
     */
    public CharSequence prefixText;
    public final CheckableImageButton startIconView;
    /**
     * Starts at 0, and a new size is applied to the icon only when it differs from this value.
     */
    public int startIconMinSize;
    public View.OnLongClickListener startIconLongClickListener;
    public final TextInputLayout textInputLayout;
    public ImageView.ScaleType startIconScaleType;
    /**
     * Tint list and mode stay null unless the style sets them, and setStartIconDrawable passes
     * them on whenever a drawable is set.
     */
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;

    public StartCompoundLayout(TextInputLayout textInputLayout, TintTypedArray tintTypedArray) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts hidden (8 is GONE). The updateVisibility call near the end of the constructor
        // decides the real state once the icon and prefix are configured.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // Inflated without attaching, so its layout params come from the layout file. It is added
        // as the first child later, which places the icon before the prefix.
        CheckableImageButton checkableImageButtonInflate = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(2131492919, (ViewGroup) this, false);
        this.startIconView = checkableImageButtonInflate;
        // On API 22 and below, the icon gets an oval ripple background built with 4dp converted to
        // pixels, e.g. 8px at a display density of 2.
        if (Build.VERSION.SDK_INT <= 22) {
            checkableImageButtonInflate.setBackground(RippleUtils.createOvalRippleLollipop(checkableImageButtonInflate.getContext(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, checkableImageButtonInflate.getContext().getResources().getDisplayMetrics())));
        }
        this.prefixTextView = new AppCompatTextView(getContext(), null);
        // With a large font scale, the icon keeps no end margin, leaving more room for the prefix
        // and the text.
        if (MaterialResources.isFontScaleLarge(getContext())) {
            ((ViewGroup.MarginLayoutParams) checkableImageButtonInflate.getLayoutParams()).setMarginEnd(0);
        }
        // Clears both the click and long-click listeners on the icon and the stored long-click
        // listener, calling StartIconHelper.setIconListener after each change.
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButtonInflate.setOnClickListener(null);
        StartIconHelper.setIconListener(checkableImageButtonInflate, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButtonInflate.setOnLongClickListener(null);
        StartIconHelper.setIconListener(checkableImageButtonInflate, null);
        TypedArray typedArray = tintTypedArray.getWrappedTypeArray();
        // Tint must be read before the setStartIconDrawable call below, because that method
        // applies startIconTintList and startIconTintMode.
        if (typedArray.hasValue(69)) {
            this.startIconTintList = MaterialResources.getColorStateListFromWrapper(getContext(), tintTypedArray, 69);
        }
        if (typedArray.hasValue(70)) {
            this.startIconTintMode = ViewUtils.parseTintMode(typedArray.getInt(70, -1), null);
        }
        if (typedArray.hasValue(66)) {
            setStartIconDrawable(tintTypedArray.getDrawable(66));
            if (typedArray.hasValue(65)) {
                CharSequence text = typedArray.getText(65);
                // The description is replaced only when the reference differs from the current
                // one.
                if (checkableImageButtonInflate.getContentDescription() != text) {
                    checkableImageButtonInflate.setContentDescription(text);
                }
            }
            // The icon is checkable unless the style says otherwise.
            checkableImageButtonInflate.setCheckable(typedArray.getBoolean(64, true));
        }
        // Size falls back to a dimension resource. A value of 0 is accepted but leaves the minimum
        // size untouched, because it equals the initial startIconMinSize, while -1 throws.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(67, getResources().getDimensionPixelSize(2131100452));
        if (dimensionPixelSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (dimensionPixelSize != this.startIconMinSize) {
            this.startIconMinSize = dimensionPixelSize;
            checkableImageButtonInflate.setMinimumWidth(dimensionPixelSize);
            checkableImageButtonInflate.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(68)) {
            ImageView.ScaleType scaleType = StartIconHelper.toScaleType(typedArray.getInt(68, -1));
            this.startIconScaleType = scaleType;
            checkableImageButtonInflate.setScaleType(scaleType);
        }
        this.prefixTextView.setVisibility(8);
        this.prefixTextView.setId(R.id.textinput_prefix_text);
        this.prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // The prefix starts hidden and is a polite accessibility live region, so changes to its
        // text are announced.
        this.prefixTextView.setAccessibilityLiveRegion(1);
        TextViewCompat.setTextAppearance(this.prefixTextView, typedArray.getResourceId(60, 0));
        if (typedArray.hasValue(61)) {
            this.prefixTextView.setTextColor(tintTypedArray.getColorStateList(61));
        }
        // The view receives the raw text, while prefixText is null for empty text, so an empty
        // prefix never makes the row visible.
        CharSequence text2 = typedArray.getText(59);
        this.prefixText = TextUtils.isEmpty(text2) ? null : text2;
        this.prefixTextView.setText(text2);
        // Runs before the children are added. The icon's visibility was already set by
        // setStartIconDrawable when the style supplied a drawable.
        updateVisibility();
        addView(checkableImageButtonInflate);
        addView(this.prefixTextView);
    }

    /**
     * Sums the row's start padding, the icon's measured width plus its end margin when the icon is
     * visible, and the prefix's start padding. E.g. padding 0, a 48px icon, a 4px margin and
     * prefix padding 0 give 52, and with the icon gone the result is 0. It uses measured width, so
     * the value is meaningful only after a measure pass.
     */
    public final int getOffsetWidth() {
        int marginEnd;
        CheckableImageButton checkableImageButton = this.startIconView;
        if (checkableImageButton.getVisibility() == 0) {
            marginEnd = checkableImageButton.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).getMarginEnd();
        } else {
            marginEnd = 0;
        }
        return getPaddingStart() + marginEnd + this.prefixTextView.getPaddingStart();
    }

    /**
     * A non-null drawable is tinted with the stored tint list and mode, shown, and recoloured
     * through StartIconHelper. Null hides the icon and drops its listeners and its content
     * description.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        if (drawable != null) {
            ColorStateList colorStateList = this.startIconTintList;
            PorterDuff.Mode mode = this.startIconTintMode;
            TextInputLayout textInputLayout = this.textInputLayout;
            StartIconHelper.applyIconTint(textInputLayout, checkableImageButton, colorStateList, mode);
            setStartIconVisible(true);
            StartIconHelper.applyIconColor(textInputLayout, checkableImageButton, this.startIconTintList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        StartIconHelper.setIconListener(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        StartIconHelper.setIconListener(checkableImageButton, null);
        if (checkableImageButton.getContentDescription() != null) {
            checkableImageButton.setContentDescription(null);
        }
    }

    /**
     * Acts only on a real change, so repeated calls with the same value skip the padding and
     * visibility work. Padding is updated first because the prefix's start padding depends on
     * whether the icon is visible.
     */
    public final void setStartIconVisible(boolean visible) {
        CheckableImageButton checkableImageButton = this.startIconView;
        if ((checkableImageButton.getVisibility() == 0) != visible) {
            checkableImageButton.setVisibility(visible ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        EditText editText = this.textInputLayout.getEditText();
        // Does nothing until the TextInputLayout has an EditText.
        if (editText == null) {
            return;
        }
        // With the icon visible, the prefix needs no start padding; otherwise it copies the
        // EditText's start padding so the prefix lines up where text would start. Top and bottom
        // padding copy the EditText's compound padding for vertical alignment, and the end gap
        // comes from a dimension resource.
        int paddingStart = this.startIconView.getVisibility() == 0 ? 0 : editText.getPaddingStart();
        int compoundPaddingTop = editText.getCompoundPaddingTop();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(2131100322);
        int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        this.prefixTextView.setPaddingRelative(paddingStart, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
    }

    public final void updateVisibility() {
        int visibility = 8;
        // The prefix shows only when prefixText is non-null and hintHidden is false, and the row
        // shows when either the icon or the prefix is visible. E.g. with the icon gone and a
        // prefix set but the hint hidden, the whole row is GONE.
        int prefixVisibility = this.prefixText == null || this.hintHidden ? 8 : 0;
        if (this.startIconView.getVisibility() == 0 || prefixVisibility == 0) {
            visibility = 0;
        }
        setVisibility(visibility);
        this.prefixTextView.setVisibility(prefixVisibility);
        LayoutInternals.updateDummyDrawables(this.textInputLayout);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is refreshed after every measure, so the prefix follows the EditText's current
        // padding.
        updatePrefixPadding();
    }
}
