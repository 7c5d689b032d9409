package selection;

import subscription.SubscriptionState;

/** A row chosen in the settings panel. */
public abstract class ItemSelection {
    private ItemSelection() {}

    /** The account row, with the subscription state it showed. */
    public static final class Item extends ItemSelection {
        public final SubscriptionState state;

        public Item(SubscriptionState state) {
            this.state = state;
        }
    }
}
