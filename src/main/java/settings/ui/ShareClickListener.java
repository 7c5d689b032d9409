/*
 * Click listener shared by two views: mode 0 offers the app's share text through a chooser, and
 * any other mode forwards the click to a CoverClickListener.
 */
package settings.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.covers.CoverClickListener;

public final class ShareClickListener implements View.OnClickListener {
    public final int mode;
    public final Object payload;

    public ShareClickListener(int mode, Object payload) {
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
                // Any failure while building or starting the share intent is logged, and nothing
                // else happens.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.SUBJECT", settingsFragment.getResources().getString(2131820803));
                    intent.putExtra("android.intent.extra.TEXT", settingsFragment.getResources().getString(2131820802));
                    intent.setType("text/plain");
                    // Wrapping the intent in a chooser makes the system show the picker on every
                    // share, with a title from resources.
                    settingsFragment.startActivity(Intent.createChooser(intent, settingsFragment.getResources().getString(2131820804)));
                    return;
                } catch (Exception e) {
                    Log.e("SettingsFragment", "Failed to share", e);
                    return;
                }
            default:
                ((CoverClickListener) obj).onClick(view);
                return;
        }
    }
}
