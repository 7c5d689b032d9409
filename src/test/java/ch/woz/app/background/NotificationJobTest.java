/*
 * Robolectric tests of the background check for a new issue, run under BackgroundWork's test
 * WorkManager as the unique work noti-job. The first test pauses HomeActivity to schedule the
 * check. It verifies that the first run only records NEWEST as the next run's threshold, then
 * schedules a run with an older threshold and inspects the notification it posts. The second test
 * checks that creating HomeActivity cancels a posted notification and a queued check. The third
 * points the API at an unreachable address and expects a retry.
 */
package ch.woz.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import ch.woz.app.R;
import ch.woz.app.TestServer;
import ch.woz.app.features.home.droid.HomeActivity;
import ch.woz.app.features.notifier.droid.DroidIssueNotificationWorker;

import java.time.Instant;
import java.util.List;

import notification.ActionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {
    /**
     * Id under which the issue notification is looked up. The second test posts its own
     * notification under it to see it cancelled.
     */
    private static final int ID = -203060548;
    /** datePublished of the stand-in's newest issue, 2025-02. */
    private static final long NEWEST = Instant.parse("2025-01-16T04:00:00Z").toEpochMilli();

    @Test
    public void pauseSchedulesTheCheckWhoseFirstRunOnlyRecordsTheBaselineAndANewerIssueIsPosted() throws Exception {
        TestServer.start();
        BackgroundWork work = new BackgroundWork();
        NotificationManager manager = work.app.getSystemService(NotificationManager.class);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause();

        // The run started by pausing must finish and be followed by an enqueued check. The
        // threshold passed on is the newest issue's date, so that issue alone does not count as
        // new.
        WorkInfo first = work.await("noti-job", info -> info.getState() == WorkInfo.State.SUCCEEDED);
        WorkInfo next = work.await("noti-job", info -> info.getState() == WorkInfo.State.ENQUEUED);
        assertEquals(NEWEST, work.threshold(next.getId()));
        assertTrue(next.getInitialDelayMillis() >= 20 * 60_000L && next.getInitialDelayMillis() <= 6 * 3_600_000L);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // Lets the test driver treat the delay as elapsed, so the queued check runs now. With the
        // threshold at NEWEST it must post nothing.
        WorkManagerTestInitHelper.getTestDriver(work.app).setInitialDelayMet(next.getId());
        work.await("noti-job", info -> info.getState() == WorkInfo.State.SUCCEEDED && info.getId().equals(next.getId()));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // A threshold 7 × 86 400 000 ms, one week, before NEWEST makes issue 2025-02 newer than
        // the threshold, so a run with no delay must post it.
        new ActionState(work.app, new Data.Builder().putLong("threshold", NEWEST - 7 * 86_400_000L).build()).schedule(0L);
        work.await("noti-job", info -> info.getState() == WorkInfo.State.SUCCEEDED && !info.getId().equals(first.getId()));
        Notification posted = shadowOf(manager).getNotification(ID);
        assertNotNull(posted);
        assertEquals("issue", posted.getChannelId());
        assertEquals("Die neue Ausgabe ist da: Nr. 2/2025", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Die Wochenzeitung vom 16. Januar 2025", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent[] opened = shadowOf(posted.contentIntent).getSavedIntents();
        // The last intent saved in the content intent is the one that opens HomeActivity.
        assertEquals(HomeActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());
        // After posting, the check is enqueued again with the threshold moved up to NEWEST.
        WorkInfo after = work.await("noti-job", info -> info.getState() == WorkInfo.State.ENQUEUED);
        assertEquals(NEWEST, work.threshold(after.getId()));
    }

    @Test
    public void homeCreationCancelsThePostedNotificationAndThePendingCheck() throws Exception {
        TestServer.start();
        BackgroundWork work = new BackgroundWork();
        NotificationManager manager = work.app.getSystemService(NotificationManager.class);
        // A check queued one hour ahead (3 600 000 ms) plus a notification under ID, both of which
        // creating HomeActivity must remove.
        new ActionState(work.app, Data.EMPTY).schedule(3_600_000L);
        manager.notify(ID, new NotificationCompat.Builder(work.app, "issue").setSmallIcon(R.drawable.graphic_notification_3).build());

        Robolectric.buildActivity(HomeActivity.class).setup();

        assertNull(shadowOf(manager).getNotification(ID));
        List<WorkInfo> checks = work.tagged("noti-job");
        assertEquals(1, checks.size());
        assertEquals(WorkInfo.State.CANCELLED, checks.get(0).getState());
    }

    @Test
    public void anUnreachableServerGivesARetry() throws Exception {
        TestServer.start();
        BackgroundWork work = new BackgroundWork();
        String baseUrl = System.getProperty("app.api.baseUrl");
        // Port 9 on the loopback address makes the API unreachable. The old value is restored in
        // finally so later tests reach the server again.
        System.setProperty("app.api.baseUrl", "https://127.0.0.1:9/api/1.3/");
        try {
            // Built by the app's worker factory, as WorkManager would build it, and started
            // directly without scheduling.
            ListenableWorker worker = TestListenableWorkerBuilder.from(work.app, DroidIssueNotificationWorker.class)
                .setWorkerFactory(work.app.getWorkManagerConfiguration().getWorkerFactory()).build();
            assertEquals(ListenableWorker.Result.retry(), worker.startWork().get());
        } finally {
            System.setProperty("app.api.baseUrl", baseUrl);
        }
    }
}
