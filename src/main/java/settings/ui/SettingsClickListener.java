/*
 * Click listener shared by several views. Mode 0 opens a store URL from resources in a viewer,
 * mode 1 collapses the bottom sheet of a list screen, and any other mode forwards the click to a
 * CoverClickHandler.
 */
package settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.cover2.CoverClickHandler;

import app.contents.ContentsFragment;

import app.ui.bindings.ListScreenBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final Object payload;

    // Shared by several views; mode selects which action the payload runs.
    public SettingsClickListener(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    /**
     * Fixes the mode to 1, so a click collapses the bottom sheet held by this binding.
     */
    public SettingsClickListener(ContentsFragment contentsFragment, ListScreenBinding listScreenBinding) {
        this.mode = 1;
        this.payload = listScreenBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.payload;
        switch (this.mode) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                // A failure, such as no activity able to view the URL, is logged and the click is
                // dropped.
                try {
                    settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(settingsFragment.getResources().getString(2131820806))));
                    return;
                } catch (Exception e) {
                    Log.e("SettingsFragment", "Failed to open store", e);
                    return;
                }
            case 1:
                // BottomSheetBehavior.from throws IllegalArgumentException unless the container is
                // a CoordinatorLayout child with a BottomSheetBehavior.
                BottomSheetBehavior.from(((ListScreenBinding) obj).container).setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            default:
                ((CoverClickHandler) obj).invoke(view);
                return;
        }
    }
}
