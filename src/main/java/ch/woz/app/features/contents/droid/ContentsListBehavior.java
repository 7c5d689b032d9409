/*
 * A ScrollViewContentBehavior whose footer offset is the top of the detail panel inside its
 * FrameLayout dependency, expressed in the coordinates of that frame's parent.
 */
package ch.woz.app.features.contents.droid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.bindings.DetailPanelBinding;

import ch.woz.app.lib.ScrollViewContentBehavior;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public final class ContentsListBehavior<V extends View> extends ScrollViewContentBehavior<V> {
    public ContentsListBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override
    public final int computeFooterOffset(CoordinatorLayout coordinatorLayout, V v, View view) {
        Intrinsics.checkNotNullParameter(view, "dependency");
        FrameLayout frameLayout = (FrameLayout) view;
        // the dependency must hold exactly one child, the detail panel
        if (frameLayout.getChildCount() <= 0) {
            throw new NoSuchElementException("Sequence is empty.");
        }
        View child = frameLayout.getChildAt(0);
        if (child == null) {
            throw new IndexOutOfBoundsException();
        }
        // Checked after the first child has been read, so a frame with two or more children fails
        // here rather than at the empty check.
        if (1 < frameLayout.getChildCount()) {
            throw new IllegalArgumentException("Sequence has more than one element.");
        }
        DetailPanelBinding detailPanelBinding = DetailPanelBinding.bind(child);
        return detailPanelBinding.root.getTop() + frameLayout.getTop();
    }
}
