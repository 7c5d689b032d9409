/*
 * Keeps a title and a subtitle TextView; the root layout passed to the constructor is not stored.
 */
package app.ui.bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding {

    public final TextView titleView;
    public final TextView subtitleView;

    public TitleBinding(ConstraintLayout root, TextView titleView, TextView subtitleView) {
        super();
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
