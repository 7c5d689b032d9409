/*
 * Binds the children of an inflated ConstraintLayout to typed fields. It checks that seven
 * required children exist and fails with the name of the first one missing. Only three children
 * are kept; the rest are checked for presence alone.
 */
package app.ui.bindings;

import ch.woz.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class BarrierBinding {

    public final ConstraintLayout root;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView subtitleView;

    public BarrierBinding(ImageView imageView, TextView titleView, TextView subtitleView, ConstraintLayout root) {
        super();
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    public static BarrierBinding bind(View view) {
        // id always names the child being looked up, so when a lookup fails the exception message
        // reports that exact resource; if labels is absent, the message names labels.
        int id = R.id.barrier;

        if (((Barrier) ViewBindings.findChildViewById(view, R.id.barrier)) != null) {
            id = R.id.divider;
            if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
                id = R.id.labels;
                if (((Barrier) ViewBindings.findChildViewById(view, R.id.labels)) != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        id = R.id.time_tv;
                        ImageView time = ViewBindings.findChildViewById(view, R.id.time_tv);
                        if (time != null) {
                            id = R.id.text;
                            TextView text = ViewBindings.findChildViewById(view, R.id.text);
                            if (text != null) {
                                id = R.id.text_typ;
                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.text_typ)) != null) {
                                    // The time_tv image becomes imageView and text becomes
                                    // subtitleView; the root must really be a ConstraintLayout or
                                    // this cast throws.
                                    return new BarrierBinding(time, title, text, (ConstraintLayout) view);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child is null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
