/*
 * Binds a small ConstraintLayout row made of an icon and a text, both required.
 */
package app.ui.bindings;

import ch.woz.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding {

    public final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView textView;

    public ItemBinding(ConstraintLayout root, ImageView iconView, TextView textView) {
        super();
        this.root = root;
        this.iconView = iconView;
        this.textView = textView;
    }

    public static ItemBinding bind(View view) {

        // id tracks the current lookup so the exception can name what is missing: time_tv if it is
        // absent, otherwise text.
        int id = R.id.time_tv;
        ImageView time = ViewBindings.findChildViewById(view, R.id.time_tv);
        if (time != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(view, R.id.text);
            if (text != null) {
                // time_tv is fetched as an ImageView and stored as iconView; the root cast throws
                // if the view is not a ConstraintLayout.
                return new ItemBinding((ConstraintLayout) view, time, text);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
