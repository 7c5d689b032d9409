/*
 * Creates the list screen's binding either from an existing view or by inflating the
 * screen_contents layout and binding the result.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.woz.app.R;

public final class ListScreenBinding {

    public final CoordinatorLayout root;
    public final TextView title;
    public final RecyclerView recyclerView;
    public final FrameLayout container;

    public ListScreenBinding(CoordinatorLayout root, TextView title, RecyclerView recyclerView, FrameLayout container) {
        super();
        this.root = root;
        this.title = title;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ListScreenBinding bind(View view) {
        // Lookups use plain findViewById with no presence check, so a missing title, list or
        // container leaves that field null instead of throwing.
        return new ListScreenBinding((CoordinatorLayout) view, view.findViewById(R.id.title), view.findViewById(R.id.recyclerView), view.findViewById(R.id.bottom_sheet_container));
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes to the inflater unchanged; when it is true and a parent is given,
        // inflate returns the parent itself, which bind then casts.
        return bind(inflater.inflate(R.layout.screen_contents, parent, attachToParent));
    }
}
