/*
 * Holds the article screen's views, which the caller hands in; the constructor only stores them.
 */
package app.ui.bindings;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.woz.app.features.webview.droid.CheckableImageView;
import ch.woz.app.widgets.ScrollableWebView;

/** Views of layout article_main: the web view under a bar with the dateline and the buttons. */
public final class ArticleBinding {
    public final ScrollableWebView webView;
    public final ScrollableWebView articleWebView;
    public final ImageButton favourite;
    public final RelativeLayout dateline;
    public final TextView datelineView;
    public final CheckableImageView checkable;
    public final ImageButton share;
    public final CheckableImageView read;

    /**
     * No lookup happens here, so each argument must already be the matching view from the layout.
     */
    public ArticleBinding(ScrollableWebView webView, ImageButton favourite, RelativeLayout dateline, TextView datelineView,
                          CheckableImageView checkable, ImageButton share, CheckableImageView read) {
        this.webView = webView;
        // articleWebView holds the same view as webView, so both names reach one web view.
        this.articleWebView = webView;
        this.favourite = favourite;
        this.dateline = dateline;
        this.datelineView = datelineView;
        this.checkable = checkable;
        this.share = share;
        this.read = read;
    }
}
