package ch.woz.app.features.contents.droid;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contents.CenterSnapLayoutManager;

public final class ContentsLayoutManager extends LinearLayoutManager {
    public ContentsLayoutManager(int i) {
        super(i);
    }

    /**
     * Smooth scrolls to position with a CenterSnapLayoutManager instance as the scroller instead
     * of the default one.
     */
    @Override
    public final void C0(RecyclerView recyclerView, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSnapLayoutManager(recyclerView.getContext());
        smoothScroller.a = position;
        startSmoothScroll(smoothScroller);
    }
}
