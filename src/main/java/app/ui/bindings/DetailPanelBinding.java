/*
 * Binds a detail panel's ConstraintLayout by looking up ten children in a fixed order and stopping
 * at the first absent one. Seven are kept in fields, renamed by role, while holder_tv,
 * holer_contact and layout_tview_button_i are only checked for presence. A missing child ends in a
 * NullPointerException whose message carries that child's resource name.
 */
package app.ui.bindings;

import ch.woz.app.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding {

    public final ConstraintLayout root;
    public final View dividerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView footerView;
    public final TextView statusView;

    public DetailPanelBinding(ConstraintLayout root, View dividerView, TextView titleView, TextView subtitleView, TextView labelView, TextView valueView, TextView footerView, TextView statusView) {
        super();
        this.root = root;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.statusView = statusView;
    }

    public static DetailPanelBinding bind(View view) {
        // id is set just before each lookup so the final throw can name the view that failed; if
        // holer_contact is missing, id still holds R.id.holer_contact when control falls to the
        // throw.
        int id = R.id.hr_tablet;
        View divider = ViewBindings.findChildViewById(view, R.id.hr_tablet);
        if (divider != null) {
            id = R.id.ivPdfIcon;
            // ivPdfIcon is fetched as a TextView and stored as titleView; ivPdfIconAuthor follows
            // as subtitleView.
            TextView ivPdfIcon = ViewBindings.findChildViewById(view, R.id.ivPdfIcon);
            if (ivPdfIcon != null) {
                id = R.id.ivPdfIconAuthor;
                TextView author = ViewBindings.findChildViewById(view, R.id.ivPdfIconAuthor);
                if (author != null) {
                    // The root cast happens here, after three lookups, so a root that is not a
                    // ConstraintLayout throws ClassCastException only once those three children
                    // are found.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = R.id.holder_tv;
                    if (ViewBindings.findChildViewById(view, R.id.holder_tv) != null) {
                        id = R.id.holer_contact;
                        if (ViewBindings.findChildViewById(view, R.id.holer_contact) != null) {
                            id = R.id.layout_tview_button_date;
                            TextView date = ViewBindings.findChildViewById(view, R.id.layout_tview_button_date);
                            if (date != null) {
                                id = R.id.layout_tview_button_date1;
                                TextView date1 = ViewBindings.findChildViewById(view, R.id.layout_tview_button_date1);
                                if (date1 != null) {
                                    id = R.id.layout_tview_button_dateP;
                                    TextView dateP = ViewBindings.findChildViewById(view, R.id.layout_tview_button_dateP);
                                    if (dateP != null) {
                                        id = R.id.layout_tview_button_i;
                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.layout_tview_button_i)) != null) {
                                            id = R.id.nummer_tv;
                                            TextView status = ViewBindings.findChildViewById(view, R.id.nummer_tv);
                                            if (status != null) {
                                                // The three date children become labelView,
                                                // valueView and footerView in that order, and
                                                // nummer_tv becomes statusView.
                                                return new DetailPanelBinding(constraintLayout, divider, ivPdfIcon, author, date, date1, dateP, status);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message is the fixed prefix followed by the name returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
