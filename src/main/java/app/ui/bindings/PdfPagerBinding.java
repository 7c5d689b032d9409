/*
 * Holds the pager screen's views; bind looks them up once under a given root view.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import ch.woz.app.R;
import ch.woz.app.features.paging.droid.PageIndicator;

/** Views of the printed-page pager (layout fragment_article_host_pdf). */
public final class PdfPagerBinding {

    public final FrameLayout root;
    public final ViewPager2 viewPager;
    public final PageIndicator pageInfo;
    public final ProgressBar waiting;

    public PdfPagerBinding(FrameLayout root, ViewPager2 viewPager, PageIndicator pageInfo, ProgressBar waiting) {
        this.root = root;
        this.viewPager = viewPager;
        this.pageInfo = pageInfo;
        this.waiting = waiting;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The passed view is itself the root and must be a FrameLayout, or the cast throws
     * ClassCastException; the pager, page indicator and progress bar are found by id beneath it.
     */
    public static PdfPagerBinding bind(View view) {
        return new PdfPagerBinding((FrameLayout) view, view.findViewById(R.id.viewPager), view.findViewById(R.id.pageInfo), view.findViewById(R.id.waiting));
    }
}
