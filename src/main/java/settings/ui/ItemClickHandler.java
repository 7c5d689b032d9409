/*
 * Callback through which the host activity receives settings item selections.
 */
package settings.ui;

import events.SettingsEvent;

public interface ItemClickHandler {
    void onItemSelected(SettingsEvent.ItemSelected itemSelected);
}
