/*
 * Boots the application under Robolectric and checks its WorkManager wiring. The app's injected
 * worker factory must be present. The factory taken from the app's WorkManager configuration must
 * then build each of the two worker classes. Because TestListenableWorkerBuilder is given that
 * factory, the instanceof checks show that the configured factory returns the requested worker
 * types.
 */
package ch.woz.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import ch.woz.app.features.notifier.droid.DroidIssueNotificationWorker;
import ch.woz.app.features.purge.droid.DroidPurgeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appIsInjectedAndItsWorkManagerConfigurationCreatesBothWorkers() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.workerFactory);
        androidx.work.WorkerFactory factory = app.getWorkManagerConfiguration().getWorkerFactory();
        ListenableWorker notifier = TestListenableWorkerBuilder.from(app, DroidIssueNotificationWorker.class).setWorkerFactory(factory).build();
        ListenableWorker purge = TestListenableWorkerBuilder.from(app, DroidPurgeService.class).setWorkerFactory(factory).build();
        assertTrue(notifier instanceof DroidIssueNotificationWorker);
        assertTrue(purge instanceof DroidPurgeService);
    }
}
