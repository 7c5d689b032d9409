/*
 * When an animation ends without being canceled, calls BarInternals.translateActionMenuView with
 * the stored bar, menu view, index and visibility, plus false as the last argument.
 */
package app.ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import org.jetbrains.annotations.NotNull;

public final class CancelableMenuAnimationListener extends AnimatorListenerAdapter {

	public final int index;
	public final boolean visible;

	@NotNull
	public final ActionMenuView menuView;

	@NotNull
	public final BottomAppBar bottomAppBar;

	public CancelableMenuAnimationListener(@NotNull BottomAppBar bottomAppBar, @NotNull ActionMenuView menuView, int index, boolean visible) {

		this.bottomAppBar = bottomAppBar;
		this.menuView = menuView;
		this.index = index;
		this.visible = visible;
	}

	/**
	 * Animator calls onAnimationEnd after onAnimationCancel as well. This flag, set on cancel, is
	 * what keeps a canceled animation from triggering the translation.
	 */
	public boolean canceled;

	@Override
	public void onAnimationCancel(@NonNull Animator animation) {

		this.canceled = true;
	}

	@Override
	public void onAnimationEnd(@NonNull Animator animation) {

		if (!this.canceled) {
			BarInternals.translateActionMenuView(this.bottomAppBar, this.menuView, this.index, this.visible, false);
		}
	}
}
