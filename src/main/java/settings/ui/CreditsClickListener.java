/*
 * Click listener shared by two views: mode 0 opens CreditsActivity from the SettingsFragment
 * payload, and any other mode hands the click to a CoverClickListener payload.
 */
package settings.ui;

import android.content.Intent;
import android.view.View;

import ch.woz.app.features.credits.droid.CreditsActivity;

import app.covers.CoverClickListener;

public final class CreditsClickListener implements View.OnClickListener {
    public final int mode;
    public final Object payload;

    public CreditsClickListener(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Object obj = this.payload;
        switch (mode) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), (Class<?>) CreditsActivity.class));
                return;
            default:
                ((CoverClickListener) obj).onClick(view);
                return;
        }
    }
}
