package main;

import android.content.DialogInterface;

import ch.woz.app.features.home.droid.HomeActivity;

/** "Not now" on the notification prompt: asks again only after the waiting time from now. */
public final class NotNowListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public NotNowListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getSharedPreferences("settings", HomeActivity.startMode).edit()
                .putLong("askNotifPerm", System.currentTimeMillis() / 1000).apply();
        dialog.dismiss();
    }
}
