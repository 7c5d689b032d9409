/*
 * Layout-change callback that, depending on mode, either recomputes an article's scroll offset
 * from the new view height or publishes a PDF view's new width and height.
 */
package app.article;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.pdf.render.PdfFragment;

import kotlin.Pair;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Fragment target;

    public LayoutChangeListener(int mode, Fragment fragment) {
        this.mode = mode;
        this.target = fragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                ArticleFragment articleFragment = (ArticleFragment) this.target;
                // A zero or negative height is ignored. Example: a 1000-pixel-tall view sets the
                // offset to 400, and restoreScroll then runs with it.
                int height = bottom - top;
                if (height > 0) {
                    // the scroll offset is 40% of the view height
                    articleFragment.scrollOffset = (int) (height * 0.4d);
                    articleFragment.restoreScroll();
                    break;
                }
                break;
            default:
                ((PdfFragment) this.target).getPageRange().setValue(new Pair<>(Integer.valueOf(right - left), Integer.valueOf(bottom - top)));
                break;
        }
    }
}
