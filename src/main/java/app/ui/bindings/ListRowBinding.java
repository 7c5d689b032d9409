/*
 * Holds a ConstraintLayout row with a RecyclerView and an ImageView; FrostScreenBinding fills it
 * from its pager view, and nothing here checks for null.
 */
package app.ui.bindings;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListRowBinding {

    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ImageView imageView;

    public ListRowBinding(ConstraintLayout root, RecyclerView recyclerView, ImageView imageView) {
        super();
        this.root = root;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
    }
}
