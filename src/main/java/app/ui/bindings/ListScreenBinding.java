package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one screen. All fields are set once in the constructor and never reassigned.
 */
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
}
