package subscription;

public interface SubscriptionSource {
    /** Reads the stored state afresh. */
    SubscriptionState load();

    /** The state as last loaded or saved. */
    SubscriptionState currentState();
}
