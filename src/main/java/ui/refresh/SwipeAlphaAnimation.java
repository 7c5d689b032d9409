package ui.refresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Animation fading the layout's progress spinner between two alpha values.
 */
public final class SwipeAlphaAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public final int startingAlpha;
    public final int endX;

    public SwipeAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int startingAlpha, int endX) {
        this.startingAlpha = startingAlpha;
        this.layout = swipeRefreshLayout;
        this.endX = endX;
    }

    /**
     * Update the alpha of the swipe layout's progress spinner
     *
     * @param interpolatedTime the transition progress
     * @param t                the transformation
     */
    @Override
    public final void applyTransformation(float interpolatedTime, @NonNull Transformation t) {
        // Linear blend, truncated toward zero. Example: 76 → 255 at t = 0.5 gives 76 + 89.5 → 165.
        // Only the spinner alpha changes; t is left untouched.
        final int newAlpha = (int) (startingAlpha + (endX - startingAlpha) * interpolatedTime);
        ((ImageView) layout.getChildAt(0)).getDrawable().setAlpha(newAlpha);
    }
}
