package home;

import ch.woz.app.features.home.droid.HomeActivity;

/** Injects the home activity; implemented by the activity component. */
public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
