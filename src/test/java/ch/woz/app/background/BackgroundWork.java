/*
 * Wraps the test application with a WorkManager test instance built from the app's own
 * configuration. Tests use it to list works by tag or unique name, poll for a work in an expected
 * state and read a work's stored threshold input.
 */
package ch.woz.app.background;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.WorkManagerTestInitHelper;

import ch.woz.app.App;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;

/** The App under a test WorkManager built from its own configuration (its worker factory). */
final class BackgroundWork {
    final App app = (App) RuntimeEnvironment.getApplication();
    final WorkManager workManager;

    BackgroundWork() {
        // Must run before getInstance so the instance returned is the test one using the app's
        // worker factory.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.getWorkManagerConfiguration());
        workManager = WorkManager.getInstance(app);
    }

    List<WorkInfo> tagged(String tag) throws Exception {
        return workManager.getWorkInfosByTag(tag).get();
    }

    List<WorkInfo> unique(String name) throws Exception {
        return workManager.getWorkInfosForUniqueWork(name).get();
    }

    /** Polls (idling the main looper) until one work of the unique name matches, up to 20 s. */
    WorkInfo await(String name, Predicate<WorkInfo> match) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (WorkInfo info : unique(name)) if (match.test(info)) return info;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        fail("no work " + name + " as expected: " + unique(name));
        return null;
    }

    long threshold(UUID id) {
        // Reads the input data stored with the work spec in WorkManager's database, giving -1 when
        // no threshold was set.
        return WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(id.toString()).input.getLong("threshold", -1);
    }
}
