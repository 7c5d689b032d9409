package events;

import subscription.SubscriptionState;

/** A row chosen in the settings panel. */
public abstract class SettingsEvent {
    private SettingsEvent() {}

    /** The account row, with the subscription state it showed. */
    public static final class ItemSelected extends SettingsEvent {
        public final SubscriptionState state;

        public ItemSelected(SubscriptionState state) {
            this.state = state;
        }
    }
}
