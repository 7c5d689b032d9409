/*
 * Defers scrolling an article host fragment until its view is attached to a window. On the first
 * attach the listener removes itself. It then scrolls to a queued article if there is one, and
 * otherwise to the view model's current article.
 */
package app.reader.hilt;

import android.view.View;

import app.issue.refs.Article;
import ch.woz.app.features.reader.droid.ArticleHostHtmlFragment;
import ch.woz.app.features.reader.droid.ReaderViewModel;

/** Once the view is attached, scrolls the fragment to the pending or current article. */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
  public final ArticleHostHtmlFragment fragment;
  public final View view;

  public AttachStateListener(View view, ArticleHostHtmlFragment articleHostHtmlFragment) {
    this.fragment = articleHostHtmlFragment;
    this.view = view;
  }

  @Override // android.view.View.OnAttachStateChangeListener
  public final void onViewAttachedToWindow(View view) {
    // Unregisters before doing any work, so the scroll runs only once even if the view is attached
    // again later.
    this.view.removeOnAttachStateChangeListener(this);
    ArticleHostHtmlFragment fragment = this.fragment;
      // A queued article takes priority and is cleared before scrolling with true. The current
      // article is used, with false, only when nothing is queued.
      Article pending = fragment.pendingArticle;
      if (pending != null) {
          fragment.pendingArticle = null;
          fragment.scrollToArticle(pending, true);
          return;
      }

      Article current = fragment.getViewModel().currentArticle();
    if (current != null) {
      fragment.scrollToArticle(current, false);
    }
  }

  @Override // android.view.View.OnAttachStateChangeListener
  public final void onViewDetachedFromWindow(View view) {}
}
