/*
 * A LinearLayoutManager that hands smooth scrolling to a position over to a new
 * CenterSnapLayoutManager scroller on each call.
 */
package ch.woz.app.features.contents.droid;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contents.CenterSnapLayoutManager;

public final class ContentsLayoutManager extends LinearLayoutManager {
    public ContentsLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller is built from the RecyclerView's context and targets the requested adapter
        // position.
        RecyclerView.SmoothScroller smoothScroller = new CenterSnapLayoutManager(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
