/*
 * Smooth scroller that centres the target view in the RecyclerView rather than aligning one of its
 * edges.
 */
package app.contents;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSnapLayoutManager extends LinearSmoothScroller {
    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Moves the view's midpoint onto the box's midpoint; e.g. box 0..1000 and view 1200..1400
        // give (1000 - 2600) / 2 = -800, so the view ends at 400..600.
        return ((boxEnd + boxStart) - (viewEnd + viewStart)) / 2;
    }

    public CenterSnapLayoutManager(Context context) {
        super(context);
    }
}
