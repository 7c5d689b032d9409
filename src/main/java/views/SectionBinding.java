package views;

import android.widget.FrameLayout;
import android.widget.TextView;

/** View binding of the contents list's section header row (contents_item_section). */
public final class SectionBinding {
    public final FrameLayout root;
    public final TextView titleView;

    public SectionBinding(FrameLayout root, TextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }
}
