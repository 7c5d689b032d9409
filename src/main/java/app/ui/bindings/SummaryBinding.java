/*
 * Holds the views of a summary layout, including two ItemBinding bars passed in already bound;
 * nothing is looked up or checked here.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SummaryBinding {

    public final ConstraintLayout root;
    public final TextView titleView;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final TextView labelView;
    /** The date-and-description line (the label view). */
    public final TextView descriptionView;
    public final ItemBinding leftBar;
    public final ItemBinding rightBar;
    public final TextView statusView;
    public final ImageView badgeView;

    /**
     * Parameter order matches field order, with descriptionView filled from labelView rather than
     * from its own argument.
     */
    public SummaryBinding(ConstraintLayout root, TextView titleView, ConstraintLayout contentLayout, ImageView iconView, TextView labelView, ItemBinding leftBar, ItemBinding rightBar, TextView statusView, ImageView badgeView) {
        super();
        this.root = root;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.labelView = labelView;
        // labelView and descriptionView are given the same object, so changes through either field
        // affect one view.
        this.descriptionView = labelView;
        this.leftBar = leftBar;
        this.rightBar = rightBar;
        this.statusView = statusView;
        this.badgeView = badgeView;
    }
}
