package app.ui.bindings;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.woz.app.features.frost.droid.FrostView;

public final class FrostScreenBinding {

    public final FrostView frostView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ListRowBinding pagerBinding;

    /**
     * The root argument is not stored. The ListRowBinding argument goes into the field named
     * pagerBinding.
     */
    public FrostScreenBinding(CoordinatorLayout root, FrostView frostView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ListRowBinding listRowBinding) {
        super();
        this.frostView = frostView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.pagerBinding = listRowBinding;
    }
}
