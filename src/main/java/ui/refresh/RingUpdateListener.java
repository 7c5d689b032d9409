/*
 * Drives a CircularProgressDrawable frame by frame. Each animator tick reads the interpolated
 * time, updates the ring's current color, applies that animation step to the ring and invalidates
 * the drawable so it redraws.
 */
package ui.refresh;

import android.animation.ValueAnimator;

/**
 * Per-frame listener for the spinner: blends the ring color, applies the frame and redraws.
 */
public final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.Ring ring;

    public RingUpdateListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Float values.
        float interpolatedTime = (float) animation.getAnimatedValue();
        CircularProgressDrawable.updateCurrentColor(interpolatedTime, ring);
        drawable.applyAnimation(interpolatedTime, ring, false);
        drawable.invalidateSelf();
    }
}
