/*
 * Applies a dateline event from the page to its ArticleFragment: it records the article as
 * current, keeps the ShareData for later sharing and gallery use, shows or hides the dateline
 * text, and reports the change to the view model if the fragment is visible. It returns Unit and
 * uses the WebView argument only for a null check.
 */
package app.article;

import android.webkit.WebView;

import kotlin.jvm.functions.Function2;
import app.issue.refs.Article;
import app.ui.bindings.ArticleBinding;

import ch.woz.app.features.reader.droid.ReaderViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;


import kotlin.jvm.internal.Intrinsics;

import share.ShareData;

public final class DatelineUpdater implements Function2 {
    public final ArticleFragment fragment;

    public DatelineUpdater(ArticleFragment articleFragment) {
        this.fragment = articleFragment;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object first, Object second) {
        Intrinsics.checkNotNullParameter((WebView) first, "<unused var>");
        ShareData shareData = (ShareData) second;
        Intrinsics.checkNotNullParameter(shareData, "datelineModel");
        String dateline = shareData.dateline;
        Article article = shareData.article;
        ArticleFragment articleFragment = this.fragment;
        // currentArticleId must be set before any dateline event arrives; otherwise the
        // uninitialized-property exception is thrown and nothing else is updated.
        MutableStateFlow currentArticleId = articleFragment.currentArticleId;
        if (currentArticleId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentArticleId");
            throw null;
        }
        currentArticleId.setValue(article);
        // GalleryHandler reads this shareInfo, and it is stored even when the binding is null.
        articleFragment.shareInfo = shareData;
        // A null or empty dateline hides the view; otherwise the view is shown with the text. A
        // null binding, as after the view is gone, skips only the view changes.
        if (dateline == null || dateline.length() == 0) {
            ArticleBinding articleBinding = articleFragment.binding;
            if (articleBinding != null) {
                articleBinding.datelineView.setVisibility(8);
            }
        } else {
            ArticleBinding articleBinding2 = articleFragment.binding;
            if (articleBinding2 != null) {
                articleBinding2.datelineView.setVisibility(0);
            }
            ArticleBinding articleBinding3 = articleFragment.binding;
            if (articleBinding3 != null) {
                articleBinding3.datelineView.setText(dateline);
            }
        }
        // The view model is only told about the change while the article is the one shown.
        if (articleFragment.visibleToUser) {
            articleFragment.getViewModel().onArticleChanged(article, ReaderViewModel.ArticleChange.Origin.UserWebView);
        }
        return Unit.INSTANCE;
    }
}
