/*
 * A vertical LinearLayoutManager that lays out items well beyond the visible area.
 */
package ch.woz.app.features.covers.droid;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CoversLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    public CoversLayoutManager(Context context) {
        super(context, VERTICAL, false);
        this.spanCount = 3;
        setOrientation(VERTICAL);
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(extraLayoutSpace, "extraLayoutSpace");
        // Extra space is three times the visible height on both the start side (index 0) and the
        // end side (index 1), e.g. 2400px each for a height of 800.
        int space = this.spanCount * getHeight();
        extraLayoutSpace[0] = space;
        extraLayoutSpace[1] = space;
    }
}
