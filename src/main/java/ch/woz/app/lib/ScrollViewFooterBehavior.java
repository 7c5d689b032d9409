/*
 * Footer behaviour built on a bottom sheet that cannot be hidden and starts collapsed with zero
 * peek height. The constructor converts its two thresholds from dp to pixels. onStartNestedScroll
 * accepts any vertical nested scroll. onNestedScroll compares the unconsumed downward distance
 * with one threshold or the other, depending on the scroll type, and expands a collapsed footer
 * once it passes.
 */
package ch.woz.app.lib;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet based behavior on a {@link CoordinatorLayout} for a footer that is expanded once a
 * nested scroll passes a threshold.
 */
public final class ScrollViewFooterBehavior<V extends View> extends BottomSheetBehavior<V> {

    public final float downThreshold;

    public final float upThreshold;

    public ScrollViewFooterBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Example: on a screen of density 2.0 the thresholds come to 50 px and 20 px.
        downThreshold = (float) 25 * context.getResources().getDisplayMetrics().density;
        upThreshold = (float) 10 * context.getResources().getDisplayMetrics().density;
        // Hiding is turned off so the footer is only ever collapsed or expanded; a sheet that is
        // already hidden is moved to collapsed.
        if (isHideable()) {
            setHideable(false);
            if (getState() == STATE_HIDDEN) {
                setState(STATE_COLLAPSED);
            }
            // setHideable also refreshes the accessibility actions.
        }
        // With zero peek height the collapsed footer shows no visible height.
        setPeekHeight(0);
        setState(STATE_COLLAPSED);
    }

    // // // Nested scrolling

    @Override
    public final boolean onStartNestedScroll(
            final CoordinatorLayout coordinatorLayout,
            final V child,
            final View directTargetChild,
            final View target,
            final int axes,
            final int type) {

        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        // Any vertical nested scroll is accepted; for other axes the bottom sheet's own rule
        // decides.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public final void onNestedScroll(
            final CoordinatorLayout coordinatorLayout,
            final View child, final View target,
            final int dxConsumed,
            final int dyConsumed,
            final int dxUnconsumed, final int dyUnconsumed,
            final int type,
            final int[] consumed) {

        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(consumed, "consumed");

        int d = 1;
        // Type 1 is ViewCompat.TYPE_NON_TOUCH and uses the larger threshold, while touch scrolls
        // use the smaller one. Example at density 2.0: a touch step leaving 21 px unconsumed
        // passes the 20 px threshold, but a non-touch step of 21 px is below 50 px and does not.
        boolean isScrollingDown = 
                type == d ? dyUnconsumed > downThreshold : dyUnconsumed > upThreshold;

        // d + 3 is 4 (STATE_COLLAPSED) and d + 2 is 3 (STATE_EXPANDED), so only a collapsed footer
        // is expanded and other states are left alone.
        if (isScrollingDown && (getState() == d + 3)) {
            setState(d + 2);
        }
    }
}
