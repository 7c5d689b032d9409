/*
 * Routes a view click by a type code fixed at construction. Type 0 treats the target as a reader
 * fragment and asks its activity to refresh the menu. Any other type forwards the clicked view to
 * a cover action dispatcher.
 */
package app.reader.hilt;

import android.view.View;

import app.covers.CoverActionDispatcher;
import ch.woz.app.features.reader.droid.ReaderFragment;

/** Click listener that dispatches by type to the reader host or a cover action dispatcher. */
public final class ClickDispatcher implements View.OnClickListener {
  public final Object target;
  public final int type;

  public ClickDispatcher(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        {
          // getActivity is null once the fragment is detached, and then the refresh is skipped.
          // The cast requires the activity to implement ReaderHost.
          ReaderFragment.ReaderHost host = (ReaderFragment.ReaderHost) ((ReaderFragment) this.target).getActivity();
          if (host != null) {
            host.refreshMenu();
          }
          break;
        }
      default:
        {
          ((CoverActionDispatcher) this.target).onViewClicked(view);
          break;
        }
    }
  }
}
