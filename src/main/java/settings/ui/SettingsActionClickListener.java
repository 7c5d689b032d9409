/*
 * Click listener shared by several views, with mode choosing the action. Mode 0 opens a mail
 * composer for a contact message, mode 1 resets the ResetHost's view model, mode 2 forwards to a
 * CoverClickHandler, and any other mode starts text input.
 */
package settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.api.UserAgent;

import app.textinput.start.TextInputStarter;

import app.cover2.CoverClickHandler;

import app.resetting.ResetHost;

import app.resetting.ResetViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object payload;

    public SettingsActionClickListener(int mode, Object payload) {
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
                // Any failure, such as no app handling SENDTO, is logged and the click is
                // otherwise ignored.
                try {
                    String email = settingsFragment.getResources().getString(2131820793);
                    Intrinsics.checkNotNullExpressionValue(email, "getString(...)");
                    String subject = settingsFragment.getResources().getString(2131820794);
                    Intrinsics.checkNotNullExpressionValue(subject, "getString(...)");
                    // The body text is a format resource whose argument is the generated user
                    // agent value for this device.
                    String body = settingsFragment.getResources().getString(2131820791, UserAgent.Factory.create(settingsFragment.requireContext()).value);
                    Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                    // Subject and body are URI-encoded so spaces and characters like & or ? cannot
                    // break the mailto query; for example "Hi & bye" becomes Hi%20%26%20bye. The
                    // address itself is inserted unencoded.
                    settingsFragment.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + email + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body))));
                    return;
                } catch (Exception e) {
                    Log.e("SettingsFragment", "Failed to create contact", e);
                    return;
                }
            case 1:
                ((ResetViewModel) ((ResetHost) obj).getViewModel()).reset();
                return;
            case 2:
                ((CoverClickHandler) obj).invoke(view);
                return;
            // Every mode other than 0, 1 and 2 lands here.
            default:
                ((TextInputStarter) obj).start();
                return;
        }
    }
}
