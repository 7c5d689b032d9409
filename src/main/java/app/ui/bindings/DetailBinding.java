/*
 * Groups the views of a detail layout with the nested bindings built for its sub-layouts: two
 * ItemBinding button bars, three DividerBinding sections and a RichTextBinding footer. It does no
 * lookups, so a caller must bind each nested part first and pass the results in.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailBinding {

    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView titleView;
    public final ImageView thumbnailView;
    public final TextView captionView;
    public final ItemBinding leftButtonBar;
    public final ItemBinding rightButtonBar;
    public final DividerBinding topSection;
    public final DividerBinding middleSection;
    public final DividerBinding bottomSection;
    public final RichTextBinding footerBinding;
    public final TextView pageCountView;
    public final ImageView zoomImage;

    /**
     * Arguments are stored as given, in the same order as the fields and with no null checks, so a
     * missing view shows up only when its field is used.
     */
    public DetailBinding(
            ConstraintLayout root, ImageView imageView, TextView titleView, ImageView thumbnailView, TextView captionView, ItemBinding leftButtonBar, ItemBinding rightButtonBar, DividerBinding topSection,
            DividerBinding middleSection, DividerBinding bottomSection, RichTextBinding footerBinding, TextView pageCountView, ImageView zoomImage) {
        super();

        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
        this.captionView = captionView;
        this.leftButtonBar = leftButtonBar;
        this.rightButtonBar = rightButtonBar;
        this.topSection = topSection;
        this.middleSection = middleSection;
        this.bottomSection = bottomSection;
        this.footerBinding = footerBinding;
        this.pageCountView = pageCountView;
        this.zoomImage = zoomImage;
    }
}
