/*
 * Inflates the prompt layout and looks up its views once, keeping them in final fields for the
 * screen to use.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.woz.app.R;

/** Views of the paywall prompt (layout fragment_prompt). */
public final class PromptBinding {
    public final LinearLayout root;
    public final TextView dialog;
    public final Button continueAction;
    public final Button editAction;
    public final LinearLayout emptyList;
    public final TextView emptyText;
    public final View topDivider;

    /**
     * Private, so inflate is the only way to get a binding; each child is found by id under the
     * root once, at construction.
     */
    private PromptBinding(LinearLayout root) {
        this.root = root;
        this.dialog = root.findViewById(R.id.dialog);
        this.continueAction = root.findViewById(R.id.continueAction);
        this.editAction = root.findViewById(R.id.editAction);
        this.emptyList = root.findViewById(R.id.emptyList);
        this.emptyText = root.findViewById(R.id.emptyText);
        this.topDivider = root.findViewById(R.id.topDivider);
    }

    public static PromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view that inflate returns is cast to LinearLayout and becomes root.
        return new PromptBinding((LinearLayout) inflater.inflate(R.layout.fragment_prompt, parent, attachToParent));
    }
}
