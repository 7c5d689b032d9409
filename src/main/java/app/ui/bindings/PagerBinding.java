/*
 * Binds a FrameLayout that holds a page indicator and a ViewPager2.
 */
package app.ui.bindings;

import ch.woz.app.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import ch.woz.app.features.paging.droid.PageIndicator;

public final class PagerBinding {

    public final FrameLayout root;
    public final ViewPager2 viewPager;
    public final PageIndicator pageInfo;

    /**
     * Views of fragment_article_host_html / fragment_article_host_pdf: the frame, its indicator and its pager.
     */
    public PagerBinding(FrameLayout frameLayout, PageIndicator pageIndicator, ViewPager2 viewPager) {
        super();
        this.root = frameLayout;
        // Fields are assigned out of parameter order; the indicator goes to pageInfo.
        this.viewPager = viewPager;
        this.pageInfo = pageIndicator;
    }

    /**
     * The root is cast to FrameLayout and both children come from unchecked findViewById calls, so
     * an absent child leaves its field null.
     */
    public static PagerBinding bind(View view) {
        return new PagerBinding((FrameLayout) view, view.findViewById(R.id.pageInfo), view.findViewById(R.id.viewPager));
    }
}
