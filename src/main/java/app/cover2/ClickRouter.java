/*
 * Routes a view click by the integer kind given at construction: kind 0 forwards the view to a
 * CoverClickListener, kind 1 toggles whether a PasswordField's input is masked, and any other kind
 * asks the CoversFragment's listener to retry. The target must be the type that matches its kind,
 * or the cast in onClick throws ClassCastException.
 */
package app.cover2;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import app.covers.CoverClickListener;
import app.covers.CoverListener;
import app.covers.CoversFragment;
import app.cover2.PasswordField;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        int selection;
        // Each case casts target to a different type, so kind and target have to be paired
        // correctly when the router is built.
        switch (kind) {
            case 0: {
                ((CoverClickListener) target).invoke(view);
                return;
            }
            case 1: {
                PasswordField passwordField = (PasswordField) target;
                TextView input = passwordField.input;
                if (input == null) {
                    return;
                }
                // The caret end is read before the transformation is swapped and put back
                // afterwards; getSelectionEnd gives -1 when there is no selection, and then the
                // restore is skipped.
                selection = input.getSelectionEnd();
                TextView textView = passwordField.input;
                if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    passwordField.input.setTransformationMethod(null);
                } else {
                    passwordField.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (selection >= 0) {
                    passwordField.input.setSelection(selection);
                }
                // Runs after the mask and the caret are settled, so refreshState sees the new
                // transformation.
                passwordField.refreshState();
                return;
            }
            default: {
                CoverListener coverListener = (CoverListener) ((CoversFragment) target).getListener();
                // With no listener attached, the click is ignored.
                if (coverListener == null) return;
                coverListener.onRetry();
                return;
            }
        }
    }
}
