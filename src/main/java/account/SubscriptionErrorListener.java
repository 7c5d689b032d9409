/*
 * Its one method is called by SubscriptionErrorFragment when the user confirms its dialog.
 */
package account;

public interface SubscriptionErrorListener {
    void onErrorDismissed();
}
