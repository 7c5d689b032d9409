/*
 * Once the floating action button has finished hiding, moves it sideways to the x translation that
 * BarInternals computes from the bar and the stored offset, then shows it again.
 */
package app.ui.bottomappbar;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.jetbrains.annotations.NotNull;

public final class FabTranslationCallback extends FloatingActionButton.OnVisibilityChangedListener {

	public final int offset;

	@NotNull
	public final BottomAppBar bottomAppBar;

	public FabTranslationCallback(@NotNull BottomAppBar bottomAppBar, int offset) {

		this.bottomAppBar = bottomAppBar;
		this.offset = offset;
	}

	@Override
	public void onHidden(@NonNull FloatingActionButton fab) {
		final float toX = BarInternals.fabTranslationX(this.bottomAppBar, this.offset);

		fab.setTranslationX(toX);
		// The shown callback is empty; it only fills the listener parameter of show.
		fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
			@Override
			public void onShown(FloatingActionButton fab) {
			}
		});
	}
}
