/*
 * A ScrollViewContentBehavior whose footer offset is simply the top edge of the dependency view.
 */
package ch.woz.app.features.covers.droid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ch.woz.app.lib.ScrollViewContentBehavior;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"Unused"})
public final class CoversListBehavior<V extends View> extends ScrollViewContentBehavior<V> {
    public CoversListBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override
    public final int computeFooterOffset(CoordinatorLayout coordinatorLayout, V v, View view) {
        // The dependency's children are not inspected, so any view type works. E.g. a dependency
        // at top 720 gives an offset of 720.
        Intrinsics.checkNotNullParameter(view, "dependency");
        return view.getTop();
    }
}
