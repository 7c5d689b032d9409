/*
 * Holds the four views of a card row, with no lookups or checks of its own.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardBinding {

    public final ConstraintLayout root;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView datelineView;

    public CardBinding(ImageView imageView, TextView titleView, TextView subtitleView, ConstraintLayout root) {
        super();
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        // datelineView is not a separate view: it aliases subtitleView, so writing to either
        // changes the same TextView.
        this.datelineView = subtitleView;
    }
}
