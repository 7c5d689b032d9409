package main;

import android.Manifest;
import android.content.DialogInterface;

import ch.woz.app.features.home.droid.HomeActivity;

/** "Allow" on the notification prompt: asks the system for the notification permission; asks again only after the waiting time. */
public final class AllowListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public AllowListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new NotNowListener(activity).onClick(dialog, which);
        activity.contentLauncher.launch(new String[] {Manifest.permission.POST_NOTIFICATIONS});
    }
}
