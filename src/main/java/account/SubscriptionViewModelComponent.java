package account;

import settings.ui.SettingsFragment;

/** Injects the settings fragment; implemented by the fragment component. */
public interface SubscriptionViewModelComponent {
    void injectFragment(SettingsFragment settingsFragment);
}
