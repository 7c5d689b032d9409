/*
 * Context-menu item handler that asks the ArticleFragment's listener to open the link URI it was
 * built with.
 */
package app.article;

import android.net.Uri;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

public final class OpenLinkMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ArticleFragment fragment;
    public final Uri uri;

    public OpenLinkMenuListener(ArticleFragment articleFragment, Uri uri) {
        this.fragment = articleFragment;
        this.uri = uri;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "it");
        ArticleFragment.ArticleListener listener = this.fragment.getListener();
        // A missing listener means nothing opens, but true is still returned, so the click counts
        // as handled.
        if (listener != null) {
            listener.openLink(this.uri);
            return true;
        }
        return true;
    }
}
