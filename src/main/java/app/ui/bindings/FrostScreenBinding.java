/*
 * Binds a screen whose root is a CoordinatorLayout, holding a FrostView, a list, a refresh layout
 * and a nested pager binding.
 */
package app.ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.woz.app.R;
import ch.woz.app.features.frost.droid.FrostView;

public final class FrostScreenBinding {

    public final FrostView frostView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ListRowBinding pagerBinding;

    /**
     * The root argument is accepted but not kept in any field.
     */
    public FrostScreenBinding(CoordinatorLayout root, FrostView frostView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ListRowBinding listRowBinding) {
        super();
        this.frostView = frostView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.pagerBinding = listRowBinding;
    }

    public static FrostScreenBinding bind(View view) {
        View pager = view.findViewById(R.id.pager);
        // bind needs a pager view: its recyclerView and imageView are searched inside the pager
        // only, while the outer recyclerView lookup searches the whole screen with the same id.
        ListRowBinding pagerBinding = new ListRowBinding((ConstraintLayout) pager, pager.findViewById(R.id.recyclerView), pager.findViewById(R.id.imageView));
        return new FrostScreenBinding((CoordinatorLayout) view, view.findViewById(R.id.frostView), view.findViewById(R.id.recyclerView), view.findViewById(R.id.refreshLayout), pagerBinding);
    }
}
