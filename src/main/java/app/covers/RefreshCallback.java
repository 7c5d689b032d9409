package app.covers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshCallback implements SwipeRefreshLayout.f {
    public final Object target;

    /**
     * Any object is accepted, null included, and nothing here checks it.
     */
    public RefreshCallback(Object target) {
        this.target = target;
    }
}
