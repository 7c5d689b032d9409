/*
 * Supplies a feed adapter on demand, with the constructor's type code choosing the source. Type 0
 * uses the target reader activity. Any other type uses the target contents fragment's activity,
 * cast to ContentsDelegate.
 */
package app.reader.hilt;

import app.contents.ContentsFragment;
import app.contents.FeedAdapter;
import app.contents.transport.ContentsDelegate;
import app.functions.Function0;

import ch.woz.app.features.reader.droid.ReaderActivity;

/** Creates a feed adapter for the reader activity or for a contents fragment. */
public final class ProviderFactory implements Function0 {
  public final Object target;
  public final int type;

  public ProviderFactory(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override // app.functions.Function0
  public final Object invoke() {
    int type = this.type;
    Object target = this.target;
    switch (type) {
      case 0:
        int stable = ReaderActivity.STABLE;
        return new FeedAdapter((ReaderActivity) target);
      default:
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // adapter is created.
        return new FeedAdapter((ContentsDelegate) ((ContentsFragment) target).requireActivity());
    }
  }
}
