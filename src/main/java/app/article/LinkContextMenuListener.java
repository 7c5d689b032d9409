/*
 * Builds the long-press context menu for links in the article WebView. When the press hits an
 * anchor, the menu gets the link as its title and two items wired to OpenLinkMenuListener and
 * CopyLinkMenuListener.
 */
package app.article;

import android.net.Uri;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;

import app.ui.bindings.ArticleBinding;

import ch.woz.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class LinkContextMenuListener implements View.OnCreateContextMenuListener {
    public final ArticleBinding binding;
    public final ArticleFragment fragment;

    public LinkContextMenuListener(ArticleBinding articleBinding, ArticleFragment articleFragment) {
        this.binding = articleBinding;
        this.fragment = articleFragment;
    }

    @Override // android.view.View.OnCreateContextMenuListener
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        WebView.HitTestResult hitTestResult = this.binding.webView.getHitTestResult();
        Intrinsics.checkNotNullExpressionValue(hitTestResult, "getHitTestResult(...)");
        // 7 is WebView.HitTestResult.SRC_ANCHOR_TYPE
        if (hitTestResult.getType() == 7) {
            // For anchors getExtra holds the link's URL; a null URL, or a press on anything other
            // than an anchor, adds no header and no items.
            String extra = hitTestResult.getExtra();
            if (extra != null) {
                Uri parsedUri = Uri.parse(extra);
                Intrinsics.checkNotNullExpressionValue(parsedUri, "parse(...)");
                // The unwrapped URI is used for the title and passed to both item listeners, so
                // the link that is shown is the one opened or copied.
                Uri linkUri = UriUnwrapper.unwrap(parsedUri);
                Object[] formatArgs = {linkUri.toString()};
                ArticleFragment articleFragment = this.fragment;
                contextMenu.setHeaderTitle(articleFragment.requireContext().getString(R.string.article_link, formatArgs));
                contextMenu.add(2131820576).setOnMenuItemClickListener(new OpenLinkMenuListener(articleFragment, linkUri));
                contextMenu.add(2131820577).setOnMenuItemClickListener(new CopyLinkMenuListener(articleFragment, linkUri));
            }
        }
    }
}
