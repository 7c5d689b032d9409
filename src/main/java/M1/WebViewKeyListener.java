package M1;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/** The back key walks back through the sign-in pages before it leaves them. */
public final class WebViewKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && ((WebView) view).canGoBack()) {
            ((WebView) view).goBack();
            return true;
        }
        return false;
    }
}
