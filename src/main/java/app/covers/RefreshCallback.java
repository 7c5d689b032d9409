/*
 * Turns each swipe-to-refresh gesture into a forced-network load; the Object target is cast to
 * CoversFragment on every refresh, so a target of any other type fails there.
 */
package app.covers;

import app.layout.NetworkPolicy;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public RefreshCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        ((CoversFragment) this.target).load(NetworkPolicy.ForceNetwork.instance);
    }
}
