/*
 * Runnable that sets equal left/right and equal top/bottom padding on a view.
 * PaddingLayoutListener posts it, so a 400 px tall view gets 20 px on the sides and 30 px top and
 * bottom.
 */
package app.reader.hilt;

import android.view.View;

/** Applies the given horizontal and vertical padding to the view. */
public final class PaddingRunnable implements Runnable {
  public final View view;
  public final int horizontal;
  public final int vertical;

  public PaddingRunnable(
      View view, int horizontal, int vertical) {
    this.view = view;
    this.horizontal = horizontal;
    this.vertical = vertical;
  }

  @Override
  public final void run() {
    this.view.setPadding(this.horizontal, this.vertical, this.horizontal, this.vertical);
  }
}
