package app.textinput.start;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;

/**
 * TextInputLayout's package-private updateDummyDrawables(), which resizes the edit text's dummy
 * start and end drawables to the width of the start and end rows.
 */
final class LayoutInternals {
    private LayoutInternals() {
    }

    static boolean updateDummyDrawables(TextInputLayout textInputLayout) {
        try {
            Method method = TextInputLayout.class.getDeclaredMethod("updateDummyDrawables");
            method.setAccessible(true);
            return (Boolean) method.invoke(textInputLayout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
