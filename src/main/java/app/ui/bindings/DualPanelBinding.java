/*
 * Holds the views of a two-panel layout: header views, a footer and icon, and two BarrierBinding
 * panels built elsewhere and passed in.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualPanelBinding {

    public final ConstraintLayout root;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final BarrierBinding leftPanel;
    public final BarrierBinding rightPanel;
    public final TextView footerView;
    public final ImageView iconView;
    /** The date-and-description line (the subtitle view). */
    public final TextView descriptionView;

    /**
     * No lookups or null checks happen here; each argument goes straight into its field.
     */
    public DualPanelBinding(
            ConstraintLayout root,
            TextView titleView,
            ImageView imageView,
            TextView subtitleView,
            BarrierBinding leftPanel,
            BarrierBinding rightPanel,
            TextView footerView,
            ImageView iconView) {
        super();
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.footerView = footerView;
        this.iconView = iconView;
        // descriptionView is set to the same object as subtitleView, so both fields always refer
        // to one TextView.
        this.descriptionView = subtitleView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
