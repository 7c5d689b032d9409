/*
 * Snaps a vertically scrolling RecyclerView so that the chosen item's top edge lines up with the
 * list's top edge. After a fling, findTargetSnapPosition turns the first visible position and the
 * fling direction into a target position. The scroller from createScroller then brings that target
 * to the top quickly, with a capped duration. When a scroll settles, calculateDistanceToFinalSnap
 * applies the same top alignment to the view returned by findSnapView. attachToRecyclerView must
 * run first: until then createScroller returns null and top padding is left out of every distance.
 */
package app.covers;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CoverSnapHelper extends SnapHelper {
    /**
     * Used by findTargetSnapPosition to round targets; with 2, every returned position is either 0
     * or odd.
     */
    public final int spanCount = 2;
    /**
     * Turned into milliseconds per pixel as 16 / densityDpi; at 320 dpi that is 0.05 ms per pixel.
     */
    public final float scrollSpeed = 16.0f;
    /**
     * Caps the linear scroll time at 100 ms, so the decelerating snap lasts at most ceil(100 /
     * 0.3356) = 298 ms.
     */
    public final int maxDuration = 100;
    public RecyclerView recyclerView;

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // Kept so that createScroller can reach a Context and both distance calculations can read
        // clipToPadding.
        this.recyclerView = recyclerView;
    }

    @Override // androidx.recyclerview.widget.SnapHelper
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        int top;
        Integer num = 0;
        Rect rect = new Rect();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Uses the view's outer top edge, including its top decoration and top margin: with top
        // 120, decoration 8 and margin 12 this gives 100.
        top = (view.getTop() - layoutManager.getTopDecorationHeight(view)) - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        RecyclerView recyclerView = this.recyclerView;
        // The x distance is always 0, so snapping is vertical only; padding counts only when
        // clipToPadding is on, e.g. 100 - 16 = 84.
        Integer[] numArr = {num, Integer.valueOf(top - ((recyclerView == null || !recyclerView.getClipToPadding()) ? 0 : layoutManager.getPaddingTop()))};
        int[] iArr = new int[2];
        for (int i = 0; i < 2; i++) {
            iArr[i] = numArr[i];
        }
        return iArr;
    }

    @Override // androidx.recyclerview.widget.SnapHelper
    public final RecyclerView.SmoothScroller createScroller(final RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            Context context = recyclerView.getContext();
            if (context != null) {
                return new LinearSmoothScroller(context) {
                    @Override
                    public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action result) {
                        int top;
                        Intrinsics.checkNotNullParameter(targetView, "targetView");
                        Intrinsics.checkNotNullParameter(state, "state");
                        Rect rect = new Rect();
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) targetView.getLayoutParams();
                        // Computes the same distance as calculateDistanceToFinalSnap, so a
                        // fling-driven snap ends where a settle snap would.
                        top = (targetView.getTop() - layoutManager.getTopDecorationHeight(targetView)) - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
                        RecyclerView attachedRecyclerView = CoverSnapHelper.this.recyclerView;
                        int padding = (attachedRecyclerView != null && attachedRecyclerView.getClipToPadding()) ? layoutManager.getPaddingTop() : 0;
                        int dy = top - padding;
                        // Divides by 0.3356, as LinearSmoothScroller's deceleration time does; at
                        // 320 dpi, dy = 84 gives ceil(4.2) = 5 ms, then ceil(5 / 0.3356) = 15 ms.
                        int time = (int) Math.ceil(calculateTimeForScrolling(Math.abs(dy)) / 0.3356d);
                        // A target that is already aligned gives dy = 0 and time 0, so no update
                        // is made.
                        if (time > 0) {
                            result.update(0, dy, time, this.mDecelerateInterpolator);
                        }
                    }

                    @Override
                    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        Intrinsics.checkNotNullParameter(displayMetrics, "displayMetrics");
                        return CoverSnapHelper.this.scrollSpeed / displayMetrics.densityDpi;
                    }

                    @Override
                    public final int calculateTimeForScrolling(int dx) {
                        return Math.min(CoverSnapHelper.this.maxDuration, super.calculateTimeForScrolling(dx));
                    }
                };
            }
        }
        // Without an attached list or context there is no scroller, and SnapHelper then does not
        // snap the fling.
        return null;
    }

    @Override // androidx.recyclerview.widget.SnapHelper
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // The cast fails unless the layout manager is a LinearLayoutManager or a subclass of it.
        LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
        return gridLayoutManager.findViewByPosition(gridLayoutManager.findFirstVisibleItemPosition());
    }

    @Override // androidx.recyclerview.widget.SnapHelper
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
        // With nothing visible the position is -1 (NO_POSITION), which is passed on so that no
        // snap takes place.
        if (firstPosition < 0) {
            return firstPosition;
        }
        int span = this.spanCount;
        // A non-negative velocityY counts as forward: first = 4 gives 4 + 2 + 1 = 7 forward and 4
        // + 1 = 5 backward.
        int target = firstPosition + (velocityY >= 0 ? span : 0) + 1;
        // Rounds down to a multiple of the span, then subtracts 1: 7 gives 5 and 5 gives 3; first
        // = 0 backward gives -1, which is clamped to 0.
        return Math.max(0, ((target / span) * span) - 1);
    }
}
