/*
 * WebView that reports scrolling to optional listeners: every scroll change notifies the general
 * listener, and when a bottom listener is set it also compares the scroll position with the scaled
 * content height. The atBottom flag makes onBottomReached fire once per arrival at the bottom,
 * until the view scrolls above the threshold again.
 */
package ch.woz.app.widgets;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public final class ScrollableWebView extends WebView {

    public ScrollListener scrollListener;
    public ScrollBottomReachedListener bottomListener;
    public boolean atBottom;
    /**
     * Pixels of slack above the true bottom that still count as being at the bottom.
     */
    public final int bottomThreshold = 20;

    public ScrollableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        if (bottomListener != null) {
            // Depending on page scaling, webview content height and webview height are not the same
            // why a checking for page bottom need to compare height when scroll position is in
            // between max y and max y - threshold
            float webViewContentHeight = getContentHeight();

            int pageHeight = (int) Math.floor(webViewContentHeight * getScale());

            // Example: content height 1000 at scale 2.0 gives pageHeight 2000; with a view 800
            // high, maxY is 2000 - 800 - 20 = 1180, so a y of 1180 or more counts as the bottom.
            int maxY = pageHeight - getHeight() - bottomThreshold;

            if(y >= maxY) {
                if(!atBottom) {
                    bottomListener.onBottomReached();
                    atBottom = true;
                }
            }else{
                if(atBottom) {
                    bottomListener.onScrolledAwayFromBottom();
                    atBottom = false;
                } else {
                    bottomListener.onScrolledAwayFromBottom();
                }
            }
        }

        if (scrollListener != null)
            scrollListener.onScrolled();
    }

    public final void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public final void setScrollBottomReachedListener(ScrollBottomReachedListener scrollBottomReachedListener) {
        this.bottomListener = scrollBottomReachedListener;
    }

    public interface ScrollListener {
        void onScrolled();
    }

    public interface ScrollBottomReachedListener {
        void onBottomReached();
        void onScrolledAwayFromBottom();
    }
}
