/*
 * Click handler that collapses the bottom sheet given at construction, whichever view was clicked.
 */
package app.contents;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CollapseSheetClickListener implements View.OnClickListener {
    public final BottomSheetBehavior sheet;

    public CollapseSheetClickListener(BottomSheetBehavior bottomSheetBehavior) {
        this.sheet = bottomSheetBehavior;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
