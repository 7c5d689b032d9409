/*
 * Fills a divider row: the subtitle goes into the value view and the hint into the title view.
 * bind makes the whole row call the given handler when tapped, and reset shows or hides the
 * divider according to the flag set at construction.
 */
package app.cover2;

import app.ui.bindings.DividerBinding;
import settings.ui.SettingsClickListener;

public final class TextFieldBinder implements SupplementBinder {
    public final DividerBinding binding;
    /**
     * Fixed at construction; it decides the divider state every time reset runs.
     */
    public final boolean visible;

    public TextFieldBinder(DividerBinding dividerBinding) {
        // The divider is visible by default.
        this(dividerBinding, true);
    }

    public TextFieldBinder(DividerBinding dividerBinding, boolean visible) {
        this.binding = dividerBinding;
        this.visible = visible;
    }

    @Override
    public void setSubtitle(String str) {
        this.binding.valueView.setText(str);
    }

    @Override
    public void setHint(String str) {
        this.binding.titleView.setText(str);
    }

    @Override
    public void bind(CoverClickHandler handler) {
        this.binding.root.setOnClickListener(new SettingsClickListener(2, handler));
    }

    @Override
    public void reset() {
        // 0 and 8 are View.VISIBLE and View.GONE; GONE also removes the divider from the layout
        // space.
        this.binding.dividerView.setVisibility(this.visible ? 0 : 8);
    }
}
