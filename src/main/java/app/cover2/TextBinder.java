/*
 * Fills a rich-text row: the subtitle goes into the body view and the hint into the title view.
 * bind makes the whole row call the given handler when tapped, and reset does nothing.
 */
package app.cover2;

import app.ui.bindings.RichTextBinding;
import settings.ui.SettingsActionClickListener;

public final class TextBinder implements SupplementBinder {
    public final RichTextBinding binding;

    public TextBinder(RichTextBinding richTextBinding) {
        this.binding = richTextBinding;
    }

    @Override
    public void setSubtitle(String str) {
        this.binding.bodyView.setText(str);
    }

    @Override
    public void setHint(String str) {
        this.binding.titleView.setText(str);
    }

    @Override
    public void bind(CoverClickHandler handler) {
        // The row's root view is the tap target, so a tap anywhere on the row reaches the handler.
        this.binding.root.setOnClickListener(new SettingsActionClickListener(2, handler));
    }

    @Override
    public void reset() {
    }
}
