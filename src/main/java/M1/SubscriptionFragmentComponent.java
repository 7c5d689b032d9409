/*
 * Injection entry point; HiltFragmentBase casts its generated component to this type to fill
 * SubscriptionFragment's fields.
 */
package M1;

public interface SubscriptionFragmentComponent {
    void inject(SubscriptionFragment subscriptionFragment);
}
