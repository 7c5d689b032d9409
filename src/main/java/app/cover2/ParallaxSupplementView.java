/*
 * A RecyclerView holder for a two-panel cover item that shifts its cover image vertically as the
 * item moves through the bounds given at construction, and shows the publication date in bold
 * ahead of the description. The constructor derives a ParallaxSize from those bounds, and
 * updateImageMatrix reads it on every scroll or global-layout callback. setDescription and
 * setDatePublished each store their part and rebuild the whole text, so they can be called in
 * either order. Click listeners attached by setClickListener are removed again in resetAll.
 */
package app.cover2;

import app.loader.CoverLoader;

import app.image.LoadedImage;

import app.cover.CanvasBackgroundContinuation;
import app.cover.CanvasCoverImageContinuation;
import app.covers.CoverClickListener;
import app.covers.CoversFragment;
import app.covers.GermanDates;
import app.layout.ParallaxSize;
import app.layout.ViewUtils;
import app.ui.bindings.DualPanelBinding;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

public final class ParallaxSupplementView extends ActionViewHolder
        implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final DualPanelBinding binding;
    public final Rect bounds;
    public final Matrix matrix = new Matrix();
    public final ParallaxSize parallaxSize;
    public final List<SupplementCallbacks> items;
    /**
     * Both text parts start empty, so updateDescription works even when only one setter has run.
     */
    public String date = "";
    public String description = "";
    /**
     * getItems always returns this empty list, so this holder never exposes any supplement
     * binders.
     */
    public final EmptyList supplements = EmptyList.INSTANCE;
    /**
     * The loader receives this holder, and showCoverImage passes it to LoadedImage.render.
     */
    public final CoverLoader coverLoader = new CoverLoader(this);

    public ParallaxSupplementView(DualPanelBinding binding, CoversFragment delegate, Rect bounds) {
        super(binding.getRoot(), delegate);
        this.binding = binding;
        this.bounds = bounds;
        // The arguments are the bounds width, 4/3 of that width truncated to an int, the bounds
        // width again, and the bounds height, in that order. For example, bounds of 1080 by 1920
        // give 1080, 1440, 1080 and 1920.
        this.parallaxSize = new ParallaxSize(bounds.right - bounds.left,
                (int) (1.3333334f * (bounds.right - bounds.left)), (bounds.right - bounds.left),
                bounds.bottom - bounds.top
        );

        // The left panel comes first and the right panel second, and getActions returns this list.
        this.items = kotlin.collections.ArraysKt.asList(new ActionItemView[]{new ActionItemView(binding.leftPanel), new ActionItemView(binding.rightPanel)});
    }

    @Override
    public List<SupplementCallbacks> getActions() {
        return this.items;
    }

    @Override
    public List<SupplementBinder> getItems() {
        return this.supplements;
    }

    @Override
    public void setClickListener(Function1<? super View, Unit> listener) {
        CoverClickListener clickListener = (CoverClickListener) listener;
        // The listener must be a CoverClickListener, or the cast throws ClassCastException. The
        // icon goes through a ClickRouter with 0, while the footer calls handleClick directly.
        this.binding.iconView.setOnClickListener(new ClickRouter(0, clickListener));
        this.binding.footerView.setOnClickListener(view -> clickListener.handleClick(view));
    }

    @Override
    public void resetAll() {
        super.resetAll();
        // Clearing both listeners stops a recycled holder from keeping the previous item's
        // listener.
        this.binding.iconView.setOnClickListener(null);
        this.binding.footerView.setOnClickListener(null);
    }

    @Override
    public Object showBackgroundImage(LoadedImage image, kotlin.coroutines.Continuation continuation) {
        // Background images are ignored, and this returns at once without suspending.
        return Unit.INSTANCE;
    }

    @Override
    public Object showCoverImage(LoadedImage image, kotlin.coroutines.Continuation continuation) {
        // An ImageView applies setImageMatrix only under the MATRIX scale type, so the parallax
        // shift depends on this line.
        this.binding.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Object result = image.render(this.coverLoader, continuation);
        // The suspension marker is handed back so the caller suspends too; otherwise the call
        // completes with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    // Shifts the cover image according to the image view's position inside the visible bounds.
    public final void updateImageMatrix() {
        RecyclerView recyclerView = this.itemView.getParent() instanceof RecyclerView ? (RecyclerView) this.itemView.getParent() : null;
        // This does nothing without a recycler, when K returns -1, when the item is hidden or when
        // no part of it is visible. The offsets below are measured against the bounds passed in.
        if ((recyclerView == null ? -1 : recyclerView.getChildAdapterPosition(this.itemView)) != -1 && this.itemView.isShown() && this.itemView
                .getLocalVisibleRect(new Rect())) {
            DualPanelBinding dualPanelBinding = this.binding;

            int[] location = new int[2];
            dualPanelBinding.imageView.getLocationInWindow(location);
            // A copy is used so that the translation never changes the base matrix.
            Matrix matrix = new Matrix(this.matrix);
            Number number = location[0] - this.bounds.left;
            ParallaxSize parallaxSize = this.parallaxSize;
            int offsetLeft = number.intValue();
            // A view whose offset equals half the viewport gives 0. An offset of 0 gives -0.5, and
            // an offset of the full viewport gives 0.5.
            float relativeX = (float) offsetLeft / (parallaxSize.viewportWidth) - 0.5f;
            int offsetTop = (Integer) (location[1] - this.bounds.top);
            float relativeY = ((float) offsetTop) / (parallaxSize.viewportHeight) - 0.5f;
            Matrix translation = new Matrix();
            // The horizontal factor of 0 disables sideways movement. Vertically, relativeY -0.5
            // moves the image down by 5% of imageHeight: with an imageHeight of 1440 that is 72
            // pixels. At 0.5 it moves the image up by 72 pixels.
            translation.postTranslate((-relativeX) * parallaxSize.imageWidth * 0.0f, (-relativeY) * parallaxSize.imageHeight * 0.1f);
            matrix.postConcat(translation);
            dualPanelBinding.imageView.setImageMatrix(matrix);

        }
    }

    /**
     * Layout and scroll changes both recompute the matrix from the current window position.
     */
    @Override
    public void onGlobalLayout() {
        updateImageMatrix();
    }

    @Override
    public void onScrollChanged() {
        updateImageMatrix();
    }

    @Override
    public void setCaption(String text) {
        this.binding.titleView.setText(text);
    }

    @Override
    public void setName(String name) {
        this.binding.footerView.setText(name);
    }

    @Override
    public void setAlternateName(String name) {
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
        updateDescription();
    }

    @Override
    public void setDatePublished(Date date) {
        this.date = GermanDates.formatDate(date);
        updateDescription();
    }

    public final void updateDescription() {
        String dateText = this.date;
        // The two-space separator is added only after a non-empty date, so a missing date leaves
        // no leading spaces.
        String separator = dateText.length() > 0 ? "  " : "";
        CharSequence text = TextUtils.concat(dateText, separator, this.description);
        final SpannableString spannableString = new SpannableString(text);
        // Only the date characters are bold. For a 10-character date, the span covers 0 to 10.
        // With no date, the span is empty.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, dateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = binding.descriptionView;
        // The text reaches the view through ViewUtils.applyTextShadow rather than through setText.
        ViewUtils.applyTextShadow(textView, spannableString, -1);
    }

}
