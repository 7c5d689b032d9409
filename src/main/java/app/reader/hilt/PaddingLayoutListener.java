package app.reader.hilt;

import android.view.View;

/** Pads the view by a share of its height whenever its layout changes. */
public final class PaddingLayoutListener implements View.OnLayoutChangeListener {

  @Override // android.view.View.OnLayoutChangeListener
  public final void onLayoutChange(
      View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    int height = bottom - top;
    if (height > 0) {
        // Height 400 gives 20 px left and right and 30 px top and bottom, since the casts
        // truncate.
        double padding = (float) height * 0.05;
        // Posted so the padding is applied after this layout pass, not inside it.
        view.post(
                new PaddingRunnable(view, (int) padding, (int) (padding * 1.5)));

    }
  }
}
