/*
 * Binds one cover to a detail layout. It wraps the thumbnail and the optional background image
 * view, and exposes four text binders and two button-bar actions to the base holder. Name, date
 * and caption go into fixed text views; alternate name and description are ignored. Image display
 * calls pass the renderer's suspension marker through, so callers can suspend until an image is
 * drawn.
 */
package app.cover2;

import android.view.View;
import android.widget.ImageView;

import app.cover.CanvasBackgroundContinuation;
import app.cover.CanvasCoverImageContinuation;
import app.covers.CoverClickListener;
import app.covers.CoversFragment;
import app.covers.GermanDates;
import app.functions.SingleArgFunction;
import app.ui.bindings.DetailBinding;
import app.util.ext.ResourceExtensionsKt;
import settings.ui.CreditsClickListener;
import settings.ui.ShareClickListener;
import app.image.LoadedImage;
import image.ImageViewWrapper;

import base.ArrayUtilsKt;
import base.UnitValue;
import runtime.Checks;
import suspension.SuspendMarker;

import java.util.Date;
import java.util.List;

public final class CoverItemViewHolder extends ActionViewHolder {
    public final DetailBinding binding;
    public final ImageViewWrapper primaryImage;
    public final ImageViewWrapper backgroundImage;
    public final List<SupplementBinder> textBinders;
    public final List<PlainItemView> overlayItems;

    public CoverItemViewHolder(DetailBinding detailBinding, CoversFragment coversFragment) {
        super(detailBinding.root, coversFragment);
        Checks.checkNotNullParameter(coversFragment, "delegate");
        Checks.checkNotNullExpressionValue(detailBinding.root, "getRoot(...)");
        this.binding = detailBinding;
        this.primaryImage = ResourceExtensionsKt.toImageViewWrapper(detailBinding.thumbnailView);
        ImageView imageView2 = detailBinding.imageView;
        // The layout may lack this view; when it does, the field is null and showBackgroundImage
        // does nothing.
        ImageViewWrapper imageViewWrapper = imageView2 != null ? ResourceExtensionsKt.toImageViewWrapper(imageView2) : null;
        this.backgroundImage = imageViewWrapper;
        // The binders are in a fixed order: footer, top, middle, bottom. Only the bottom binder is
        // built with visible set to false, so its divider is hidden when it is reset.
        this.textBinders = ArrayUtilsKt.asList(new SupplementBinder[]{new TextBinder(detailBinding.footerBinding), new TextFieldBinder(detailBinding.topSection), new TextFieldBinder(detailBinding.middleSection), new TextFieldBinder(detailBinding.bottomSection, false)});
        // The left and right button bars, returned by getActions.
        this.overlayItems = ArrayUtilsKt.asList(new PlainItemView[]{new PlainItemView(detailBinding.leftButtonBar), new PlainItemView(detailBinding.rightButtonBar)});
    }

    @Override
    public List<PlainItemView> getActions() {
        return this.overlayItems;
    }

    @Override
    public List<SupplementBinder> getItems() {
        return this.textBinders;
    }

    @Override
    public void setClickListener(kotlin.jvm.functions.Function1<? super View, kotlin.Unit> function1) {
        DetailBinding detailBinding = this.binding;
        CoverClickListener clickListener;
        // The function must be a CoverClickListener, or the cast throws; the zoom and page-count
        // views share that one listener.
        detailBinding.zoomImage.setOnClickListener(new ShareClickListener(1, clickListener = (CoverClickListener) function1));
        detailBinding.pageCountView.setOnClickListener(new CreditsClickListener(1, clickListener));
    }

    /**
     * The detail layout has no view for the alternate name, so it is dropped.
     */
    @Override
    public void setAlternateName(String str) {
    }

    /**
     * The description is dropped here too.
     */
    @Override
    public void setDescription(String str) {
    }

    @Override
    public void setName(String str) {
        // The cover name is shown in the page-count view, which also carries a click listener.
        this.binding.pageCountView.setText(str);
    }

    @Override
    public void setDatePublished(Date date) {
        // The date is formatted by GermanDates before it is shown.
        this.binding.captionView.setText(GermanDates.formatDate(date));
    }

    @Override
    public void setCaption(String str) {
        this.binding.titleView.setText(str);
    }

    @Override
    public Object showBackgroundImage(LoadedImage viewRenderer, kotlin.coroutines.Continuation continuation) {
        ImageViewWrapper imageViewWrapper = this.backgroundImage;
        if (imageViewWrapper != null) {
            // If the renderer suspends, that marker goes back to the caller, which is resumed
            // later; otherwise the method finishes at once with the unit value.
            Object object = viewRenderer.render(imageViewWrapper, continuation);
            if (object == SuspendMarker.COROUTINE_SUSPENDED) {
                return object;
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public Object showCoverImage(LoadedImage viewRenderer, kotlin.coroutines.Continuation continuation) {
        // Same suspension handling as showBackgroundImage, but the thumbnail always exists, so no
        // null check is needed.
        Object object = viewRenderer.render(this.primaryImage, continuation);
        if (object == SuspendMarker.COROUTINE_SUSPENDED) {
            return object;
        }
        return UnitValue.INSTANCE;
    }
}
