/*
 * Inflates the transfer_progress layout and keeps its root and progress bar.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.woz.app.R;

public final class ProgressBinding {

    public final ConstraintLayout root;
    public final ProgressBar progressBar;

    public ProgressBinding(ConstraintLayout root, ProgressBar progressBar) {
        super();
        this.root = root;
        this.progressBar = progressBar;
    }

    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transfer_progress, parent, attachToParent);
        // The returned view is cast to ConstraintLayout, and the progress bar lookup is unchecked,
        // so the field stays null if the bar is absent.
        return new ProgressBinding((ConstraintLayout) root, root.findViewById(R.id.progressBar));
    }
}
