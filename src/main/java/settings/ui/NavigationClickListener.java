/*
 * Sends the SubscriptionState bound at construction to the hosting activity as an ItemSelected
 * event.
 */
package settings.ui;

import android.view.View;

import events.SettingsEvent;

import subscription.SubscriptionState;

public final class NavigationClickListener implements View.OnClickListener {
    public final SubscriptionState item;
    public final SettingsFragment receiver;

    public NavigationClickListener(SettingsFragment settingsFragment, SubscriptionState subscriptionState) {
        this.receiver = settingsFragment;
        this.item = subscriptionState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // getActivity is null once the fragment is detached, and the click is then dropped; a host
        // that does not implement ItemClickHandler throws ClassCastException here.
        ItemClickHandler itemClickHandler = (ItemClickHandler) this.receiver.getActivity();
        if (itemClickHandler == null) {
            return;
        }
        itemClickHandler.onItemSelected(new SettingsEvent.ItemSelected(this.item));
    }
}
