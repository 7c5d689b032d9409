/*
 * When an animation ends, asks BarInternals to set the bar's modeAnimator field to null. The start
 * callback does nothing.
 */
package app.ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;

import org.jetbrains.annotations.NotNull;

public final class BottomAnimatorResetListener extends AnimatorListenerAdapter {

	@NotNull public final BottomAppBar bottomAppBar;

	public BottomAnimatorResetListener(@NotNull BottomAppBar bottomAppBar) {

		this.bottomAppBar = bottomAppBar;
	}

	@Override
	public void onAnimationStart(@NonNull Animator animator) {

	}

	@Override
	public void onAnimationEnd(@NonNull Animator animator) {
		// This also runs after a cancel, since Animator calls onAnimationEnd after
		// onAnimationCancel, so the field is cleared either way.
		BarInternals.setField(bottomAppBar, "modeAnimator", null);
	}
}
