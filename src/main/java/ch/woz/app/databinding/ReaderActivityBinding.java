/*
 * Binds the views of layout reader_activity. inflate creates the layout with no parent, and bind
 * looks up three required children by id. A missing child fails at once with its resource name.
 */
package ch.woz.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.woz.app.R;

/** View binding of layout reader_activity. */
public final class ReaderActivityBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final FrameLayout contentsContentsFragmentContainer;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    /**
     * The same root view fills both root and drawerLayout, because the layout's root is the drawer
     * itself.
     */
    private ReaderActivityBinding(DrawerLayout root, FrameLayout container, TextView titleView, RecyclerView recyclerView) {
        this.root = root;
        this.drawerLayout = root;
        this.contentsContentsFragmentContainer = container;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    public DrawerLayout getRoot() {
        return root;
    }

    public static ReaderActivityBinding inflate(LayoutInflater inflater) {
        // The inflated view is not attached to any parent; the caller adds getRoot() itself.
        return bind(inflater.inflate(R.layout.reader_activity, null, false));
    }

    public static ReaderActivityBinding bind(View view) {
        // The cast throws ClassCastException if the root view is not a DrawerLayout.
        return new ReaderActivityBinding((DrawerLayout) view,
                require(view, R.id.contents_contents_fragment_container),
                require(view, R.id.titleView),
                require(view, R.id.recyclerView));
    }

    private static <T extends View> T require(View root, int id) {
        // findViewById searches the root and all its descendants. T is inferred from the
        // constructor parameter, so a child of the wrong type fails with ClassCastException.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
