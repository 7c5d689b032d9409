package main;

import android.content.DialogInterface;

import ch.woz.app.features.home.droid.HomeActivity;

/** "Never" on the notification prompt: the stored time lies so far ahead that the prompt never returns. */
public final class NeverAskListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public NeverAskListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getSharedPreferences("settings", HomeActivity.startMode).edit()
                .putLong("askNotifPerm", Long.MAX_VALUE).apply();
        dialog.dismiss();
    }
}
