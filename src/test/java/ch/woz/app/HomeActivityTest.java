/*
 * Starts HomeActivity through the full Robolectric lifecycle and checks three things right after
 * setup, without idling the looper: the layout contains the fragment container, the lifecycle
 * observer field is set, and a CoversFragment is registered under the tag "Covers".
 */
package ch.woz.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.covers.CoversFragment;

import ch.woz.app.features.home.droid.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void homeShowsItsLayoutWithTheCoversScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.fragmentContainerView));
        assertNotNull(activity.lifecycleObserver);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Covers") instanceof CoversFragment);
    }
}
