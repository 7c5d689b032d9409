package settings.ui;

import selection.ItemSelection;

/**
 * NavigationClickListener calls this once per click, with the item it was built for.
 */
public interface ItemClickHandler {
    void onItemSelected(ItemSelection.Item itemSelected);
}
