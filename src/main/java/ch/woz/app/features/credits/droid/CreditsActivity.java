/*
 * Shows a screen whose required WebView child loads a URL read from a string resource.
 */
package ch.woz.app.features.credits.droid;

import activity.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.woz.app.R;

import androidx.viewbinding.ViewBindings;

public final class CreditsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View viewInflate = getLayoutInflater().inflate(2131492903, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
        // The WebView is looked up before setContentView. A layout without it fails at once with a
        // NullPointerException naming the missing id's resource name, and no content is set.
        WebView webView = (WebView) ViewBindings.findChildViewById(viewInflate, R.id.activity_credits_webview);
        if (webView != null) {
            setContentView(constraintLayout);
            webView.loadUrl(getResources().getString(2131820628));
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.activity_credits_webview)));
    }
}
