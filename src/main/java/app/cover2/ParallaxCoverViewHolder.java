/*
 * Binds one cover to a compact summary layout. It shows only the cover image, with no background
 * image and no text binders. The published date and the description are kept as fields and merged
 * into a single styled text: the date in bold, then two spaces, then the description. resetAll
 * sizes the content area to half the height of the parent bounds and clears the click listeners
 * set by setClickListener.
 */
package app.cover2;

import android.graphics.Rect;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cover.CanvasBackgroundContinuation;
import app.cover.CanvasCoverImageContinuation;
import app.contents.ForwardingClickListener;
import app.covers.CoverClickListener;
import app.covers.CoversFragment;
import app.covers.GermanDates;
import app.functions.SingleArgFunction;
import app.layout.ViewUtils;
import app.ui.bindings.SummaryBinding;
import app.util.ext.ResourceExtensionsKt;
import app.image.LoadedImage;
import image.ImageViewWrapper;

import base.ArrayUtilsKt;
import base.UnitValue;
import collections.SupplementEmptyState;
import runtime.Checks;
import suspension.SuspendMarker;

import java.util.Date;
import java.util.List;

public final class ParallaxCoverViewHolder extends ActionViewHolder {
    public final SummaryBinding binding;
    public final ImageViewWrapper primaryImage;
    /**
     * Always the shared empty instance, so this holder exposes no text binders to the base class.
     */
    public final SupplementEmptyState textBinders;
    public final List<SupplementItem> overlayItems;
    /**
     * Read only in resetAll, to size the content area.
     */
    public final Rect parentBounds;
    public String descriptionText;
    public String dateText;

    public ParallaxCoverViewHolder(SummaryBinding summaryBinding, CoversFragment coversFragment, Rect rect) {
        super(summaryBinding.root, coversFragment);
        Checks.checkNotNullParameter(coversFragment, "delegate");
        Checks.checkNotNullExpressionValue(summaryBinding.root, "getRoot(...)");
        this.binding = summaryBinding;
        this.parentBounds = rect;
        // Both parts start empty, so updateDescription gives a correct result whichever setter
        // runs first.
        this.dateText = "";
        this.descriptionText = "";
        this.primaryImage = ResourceExtensionsKt.toImageViewWrapper(summaryBinding.iconView);
        this.textBinders = SupplementEmptyState.INSTANCE;
        this.overlayItems = ArrayUtilsKt.asList(new PlainItemView[]{new PlainItemView(summaryBinding.leftBar), new PlainItemView(summaryBinding.rightBar)});
    }

    @Override
    public List<SupplementItem> getActions() {
        return this.overlayItems;
    }

    @Override
    public List<SupplementBinder> getItems() {
        return this.textBinders;
    }

    @Override
    public void setClickListener(kotlin.jvm.functions.Function1<? super View, kotlin.Unit> function1) {
        SummaryBinding summaryBinding = this.binding;
        View badgeView = summaryBinding.badgeView;
        CoverClickListener clickListener = (CoverClickListener) function1;
        // The badge and status views forward to the same listener; the function must be a
        // CoverClickListener, or the cast throws.
        badgeView.setOnClickListener((v) -> clickListener.invoke(v));
        summaryBinding.statusView.setOnClickListener(new ForwardingClickListener(clickListener, 1));
    }

    @Override
    public void setDatePublished(Date date) {
        // The formatted date is stored rather than shown directly, because the visible text is
        // rebuilt from both parts.
        this.dateText = GermanDates.formatDate(date);
        this.updateDescription();
    }

    @Override
    public void setAlternateName(String str) {
    }

    @Override
    public void setCaption(String str) {
        this.binding.titleView.setText(str);
    }

    @Override
    public void setName(String str) {
        this.binding.statusView.setText(str);
    }

    @Override
    public void setDescription(String str) {
        this.descriptionText = str;
        this.updateDescription();
    }

    @Override
    public void resetAll() {
        super.resetAll();
        SummaryBinding summaryBinding = this.binding;
        ViewGroup.LayoutParams layoutParams = summaryBinding.contentLayout.getLayoutParams();
        Rect bounds = this.parentBounds;
        // Integer division gives half the parent's height: for bounds with top 0 and bottom 1921,
        // the height is 960.
        layoutParams.height = (bounds.bottom - bounds.top) / 2;
        summaryBinding.contentLayout.setLayoutParams(layoutParams);
        // Clears the listeners from setClickListener, so a holder that is reused does not fire the
        // previous cover's clicks.
        summaryBinding.badgeView.setOnClickListener(null);
        summaryBinding.statusView.setOnClickListener(null);
    }

    @Override
    public Object showBackgroundImage(LoadedImage viewRenderer, kotlin.coroutines.Continuation continuation) {
        // Returns at once with the unit value, because this layout has no background image view.
        return UnitValue.INSTANCE;
    }

    @Override
    public Object showCoverImage(LoadedImage viewRenderer, kotlin.coroutines.Continuation continuation) {
        Object object = viewRenderer.render(this.primaryImage, continuation);
        if (object == SuspendMarker.COROUTINE_SUSPENDED) {
            return object;
        }
        return UnitValue.INSTANCE;
    }

    public final void updateDescription() {
        // The two-space separator appears only when a date exists; with no date, the text is just
        // the description.
        String string = this.dateText.length() > 0 ? "  " : "";
        CharSequence charSequence = TextUtils.concat(this.dateText, string, this.descriptionText);
        SpannableString spannableString = new SpannableString(charSequence);
        // StyleSpan(1) is Typeface.BOLD and 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Only the date is
        // bolded: a 10-character date covers indexes 0 to 9, and with an empty date the span is
        // empty.
        spannableString.setSpan(new StyleSpan(1), 0, this.dateText.length(), 33);
        TextView textView = this.binding.descriptionView;
        Checks.checkNotNullExpressionValue(textView, "descriptionView");
        ViewUtils.applyTextShadow(textView, spannableString, -1);
    }
}
