/*
 * Binds a three-child ConstraintLayout: first_break and third_break are text views, second_break
 * is any View, and all three are required.
 */
package app.ui.bindings;

import ch.woz.app.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DividerBinding {

    public final ConstraintLayout root;
    public final TextView titleView;
    public final View dividerView;
    public final TextView valueView;

    public DividerBinding(ConstraintLayout root, TextView titleView, View dividerView, TextView valueView) {
        super();
        this.root = root;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.valueView = valueView;
    }

    public static DividerBinding bind(View view) {
        // The root is cast before any lookup, so a wrong root type fails with ClassCastException
        // before missing children are checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.first_break;
        // Each lookup reuses id, so on failure the exception names the first missing break; with
        // first_break present and second_break absent, it names second_break.
        TextView firstBreak = ViewBindings.findChildViewById(view, id);
        if (firstBreak != null) {
            id = R.id.second_break;
            View secondBreak = ViewBindings.findChildViewById(view, id);
            if (secondBreak != null) {
                id = R.id.third_break;
                TextView thirdBreak = ViewBindings.findChildViewById(view, id);
                if (thirdBreak != null) {
                    return new DividerBinding(constraintLayout, firstBreak, secondBreak, thirdBreak);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
