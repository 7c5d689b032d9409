/*
 * Click handler that asks the host activity to refresh. The activity must implement Refreshable or
 * the cast throws, and requireActivity throws when the fragment is not attached.
 */
package app.contents;

import android.view.View;

import app.contents.transport.Refreshable;

public final class NavigateClickListener implements View.OnClickListener {
    public final ContentsFragment host;

    public NavigateClickListener(ContentsFragment contentsFragment) {
        this.host = contentsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((Refreshable) this.host.requireActivity()).refresh();
    }
}
