/*
 * Animator listener bound to a bottom app bar that acts only on animation start. The end, cancel
 * and repeat callbacks keep AnimatorListenerAdapter's empty defaults.
 */
package app.ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;

import org.jetbrains.annotations.NotNull;

public final class StartAnimationListener extends AnimatorListenerAdapter {

	@NotNull public final BottomAppBar bottomAppBar;

	public StartAnimationListener(@NotNull BottomAppBar bottomAppBar) {

		this.bottomAppBar = bottomAppBar;
	}

	@Override
	public void onAnimationStart(@NonNull Animator animation) {

		throw null;
	}
}
