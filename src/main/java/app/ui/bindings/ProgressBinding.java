package app.ui.bindings;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a root layout and a progress bar; both fields are final.
 */
public final class ProgressBinding {

    public final ConstraintLayout root;
    public final ProgressBar progressBar;

    public ProgressBinding(ConstraintLayout root, ProgressBar progressBar) {
        super();
        this.root = root;
        this.progressBar = progressBar;
    }
}
