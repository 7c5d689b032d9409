package app.ui.bindings;

import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import ch.woz.app.features.paging.droid.PageIndicator;

public final class PagerBinding {

    public final FrameLayout root;
    public final ViewPager2 viewPager;

    /**
     * pageIndicator is accepted but not kept; only the frame and the pager are stored.
     */
    public PagerBinding(FrameLayout frameLayout, PageIndicator pageIndicator, ViewPager2 viewPager) {
        super();
        this.root = frameLayout;
        this.viewPager = viewPager;
    }
}
