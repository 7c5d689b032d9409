/*
 * Robolectric tests of how far ahead the next new-issue check is scheduled, given the time left to
 * a deadline. DeadlineScheduler schedules an ActionState using a NotificationSchedule of (time
 * left, delay) windows, and delayFor interpolates between them.
 */
package ch.woz.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.WorkInfo;

import app.poll.calendar.DeadlineScheduler;

import java.util.Date;

import notification.ActionState;
import notifier.NotificationSchedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PollCurveTest {
    private static final long MINUTE = 60_000L, HOUR = 3_600_000L;
    /** The windows the app's worker factory gives the notification worker (SingletonComponentImpl case 0). */
    private final NotificationSchedule curve = new NotificationSchedule(
        new NotificationSchedule.Window(14400000L, 1200000L), new NotificationSchedule.Window(57600000L, 21600000L));
    private BackgroundWork work;

    private void scheduleBefore(long timeLeft) throws Exception {
        new DeadlineScheduler(new Date(System.currentTimeMillis() + timeLeft)).schedule(new ActionState(work.app, Data.EMPTY), curve);
    }

    /**
     * Cancels all noti-job work and waits for that to finish, so the await below can only match
     * the check just scheduled.
     */
    private long nextDelayBefore(long timeLeft) throws Exception {
        work.workManager.cancelAllWorkByTag("noti-job").getResult().get();
        scheduleBefore(timeLeft);
        return work.await("noti-job", info -> info.getState() == WorkInfo.State.ENQUEUED).getInitialDelayMillis();
    }

    @Test
    public void theNextCheckFollowsTheCurveToTheDeadlineAndNoneIsLeftAfterIt() throws Exception {
        work = new BackgroundWork();
        // With windows of 4 h→20 min and 16 h→6 h, 2 h left lies below the first window and 30 h
        // above the last, so those delays are clamped. 10 h lies halfway, giving 20 + (360 − 20)/2
        // = 190 min, that is 3 h 10 min, within 1 s.
        assertEquals(20 * MINUTE, nextDelayBefore(2 * HOUR));
        assertEquals(6 * HOUR, nextDelayBefore(30 * HOUR));
        assertEquals(3 * HOUR + 10 * MINUTE, nextDelayBefore(10 * HOUR), 1000);

        // A deadline an hour past leaves every noti-job work cancelled. The non-empty check makes
        // sure the loop had something to check.
        scheduleBefore(-HOUR);
        for (WorkInfo info : work.tagged("noti-job")) assertEquals(WorkInfo.State.CANCELLED, info.getState());
        assertTrue(!work.tagged("noti-job").isEmpty());
    }

    @Test
    public void aFallingCurveStaysBetweenItsDelays() {
        NotificationSchedule falling = new NotificationSchedule(new NotificationSchedule.Window(0L, 5000L), new NotificationSchedule.Window(10000L, 1000L));
        // Here the delay falls. 5000 ms left is halfway between 0 and 10000, so 5000 − (5000 −
        // 1000)/2 = 3000. 20000 lies past the last window and gets its 1000.
        assertEquals(3000L, falling.delayFor(5000L));
        assertEquals(1000L, falling.delayFor(20000L));
    }
}
