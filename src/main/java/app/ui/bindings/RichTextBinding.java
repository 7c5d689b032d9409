/*
 * Holds a ConstraintLayout with a plain title TextView and a MaterialTextView body, stored as
 * passed with no lookups or checks.
 */
package app.ui.bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class RichTextBinding {

    public final ConstraintLayout root;
    public final TextView titleView;
    public final MaterialTextView bodyView;

    public RichTextBinding(ConstraintLayout root, TextView titleView, MaterialTextView bodyView) {
        super();
        this.root = root;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }
}
