/*
 * Forwards a gallery list from the page to the ArticleFragment's listener, together with the
 * fragment's current ShareData.
 */
package app.article;

import android.webkit.WebView;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import share.ShareData;

import java.util.List;

public final class GalleryHandler implements Function2 {
    public final ArticleFragment fragment;

    public GalleryHandler(ArticleFragment articleFragment) {
        this.fragment = articleFragment;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object first, Object second) {
        Intrinsics.checkNotNullParameter((WebView) first, "<unused var>");
        List list = (List) second;
        Intrinsics.checkNotNullParameter(list, "gallery");
        ArticleFragment articleFragment = this.fragment;
        // shareInfo is set by DatelineUpdater, so an openGallery event that arrives before any
        // dateline event, or with no listener attached, is dropped.
        ShareData shareData = articleFragment.shareInfo;
        if (shareData != null) {
            ArticleFragment.ArticleListener listener = articleFragment.getListener();
            if (listener != null) {
                listener.showGallery(list, shareData);
            }
        }
        return Unit.INSTANCE;
    }
}
