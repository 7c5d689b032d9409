package app.cover2;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

/** A password input with a toggle that shows or masks it ({@link ClickRouter} kind 1). */
public final class PasswordField {
    public android.widget.EditText input;
    public final View toggle;

    public PasswordField(android.widget.EditText input, View toggle) {
        this.input = input;
        this.toggle = toggle;
    }

    /** Marks the toggle activated while the password is shown in clear. */
    public void refreshState() {
        toggle.setActivated(input != null && !(input.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
