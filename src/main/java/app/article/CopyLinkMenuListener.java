/*
 * Context-menu item handler that passes the chosen link, as a string, to the ArticleFragment's
 * listener for copying.
 */
package app.article;

import android.net.Uri;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

public final class CopyLinkMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ArticleFragment fragment;
    public final Uri uri;

    public CopyLinkMenuListener(ArticleFragment articleFragment, Uri uri) {
        this.fragment = articleFragment;
        this.uri = uri;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "it");
        ArticleFragment.ArticleListener listener = this.fragment.getListener();
        // The listener is looked up at click time, not when the menu is built. Both branches
        // return true, so the click counts as handled even when no listener is attached.
        if (listener != null) {
            String link = this.uri.toString();
            Intrinsics.checkNotNullExpressionValue(link, "toString(...)");
            listener.copyLink(link);
            return true;
        }
        return true;
    }
}
