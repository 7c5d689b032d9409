package app.covers;

import app.ui.bindings.FrostScreenBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the list back to the top when a change starts at the first position.
 * */
public final class ScrollResetListener extends RecyclerView.AdapterDataObserver {
    public final CoversFragment host;

    public ScrollResetListener(CoversFragment coverFragment) {
        this.host = coverFragment;
    }

    @Override
    public final void onItemRangeInserted(int start, int count) {
        // Only changes starting at index 0 scroll, and count is ignored.
        if (start == 0) {
            FrostScreenBinding frostScreenBinding = this.host.binding;
            // Nothing happens while the host has no binding.
            if (frostScreenBinding != null) {
                frostScreenBinding.recyclerView.smoothScrollToPosition(0);
            }
        }
    }
}
