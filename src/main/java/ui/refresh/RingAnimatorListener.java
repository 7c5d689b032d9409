/*
 * Advances the spinner at each cycle boundary. It applies and commits the end frame and steps to
 * the next colour. It then either ends a finishing pass by restarting at the full 1332 ms duration
 * or counts one more rotation.
 */
package ui.refresh;

import android.animation.Animator;

public final class RingAnimatorListener implements Animator.AnimatorListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.Ring state;

    public RingAnimatorListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring state) {
        this.drawable = drawable;
        this.state = state;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Passing lastFrame lets the time-1 frame through applyAnimation's guard.
        drawable.applyAnimation(1f, state, true);
        state.commitAnimation();
        state.setColorIndex((state.colorIndex + 1) % state.colors.length);
        if (drawable.finishing) {
            // finish the spin cycle
            drawable.finishing = false;
            animation.cancel();
            animation.setDuration(1332L);
            // Restarting fires onAnimationStart, which resets rotationCount to 0.
            animation.start();
            if (state.showArrow) {
                state.showArrow = false;
            }
        } else {
            drawable.rotationCount += 1;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        drawable.rotationCount = 0f;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
