/*
 * Reaches private BottomAppBar members by reflection. setField writes a named field, and
 * fabTranslationX and translateActionMenuView call private methods through invoke.
 */
package app.ui.bottomappbar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The BottomAppBar members its listeners reach that the library keeps private: the mode and menu
 * animator fields, getFabTranslationX(int) and translateActionMenuView(menu, mode, attached, post).
 */
final class BarInternals {
	private BarInternals() {
	}

	static void setField(BottomAppBar bar, String name, Object value) {
		try {
			Field field = BottomAppBar.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(bar, value);
		} catch (ReflectiveOperationException e) {
			// A missing or inaccessible field surfaces as an unchecked IllegalStateException, so
			// callers need no checked handling.
			throw new IllegalStateException(e);
		}
	}

	static float fabTranslationX(BottomAppBar bar, int fabAlignmentMode) {
		// The boxed result is cast to Float and unboxed.
		return (Float) invoke(bar, "getFabTranslationX", new Class<?>[]{int.class}, fabAlignmentMode);
	}

	static void translateActionMenuView(BottomAppBar bar, ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached, boolean post) {
		invoke(bar, "translateActionMenuView", new Class<?>[]{ActionMenuView.class, int.class, boolean.class, boolean.class}, menuView, fabAlignmentMode, fabAttached, post);
	}

	/**
	 * getDeclaredMethod matches the exact parameter types, so primitives are given as int.class
	 * and boolean.class; failures become IllegalStateException, as in setField.
	 */
	private static Object invoke(BottomAppBar bar, String name, Class<?>[] types, Object... args) {
		try {
			Method method = BottomAppBar.class.getDeclaredMethod(name, types);
			method.setAccessible(true);
			return method.invoke(bar, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
