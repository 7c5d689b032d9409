package main;

import android.content.DialogInterface;

import ch.woz.app.features.home.droid.HomeActivity;

/** The button of the cache-failure dialog: closes it and returns to the covers. */
public final class CacheErrorListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public CacheErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showCovers();
    }
}
