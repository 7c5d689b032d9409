package notification;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ch.woz.app.features.notifier.droid.DroidIssueNotificationWorker;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * State of the new-issue check: the date of the newest content already seen (input key
 * "threshold"; without one nothing is newer, so the first run only records a baseline).
 */
public final class ActionState {
   public final Context context;
   public Date contentTime;

   public ActionState(Context context, Data inputData) {
      this.context = context;
      this.contentTime = new Date(inputData.getLong("threshold", Long.MAX_VALUE));
   }

   /** Replaces any pending check by one that runs after delay milliseconds. */
   public final void schedule(long delay) {
      enqueue(delay, ExistingWorkPolicy.REPLACE);
   }

   /** Queues the next check after the running one, so the running check still ends normally. */
   public final void scheduleAfter(long delay) {
      enqueue(delay, ExistingWorkPolicy.APPEND_OR_REPLACE);
   }

   /** A check that runs after delay milliseconds and carries contentTime on as its threshold. */
   private void enqueue(long delay, ExistingWorkPolicy policy) {
      OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DroidIssueNotificationWorker.class)
         .addTag("noti-job")
         .setInitialDelay(delay, TimeUnit.MILLISECONDS)
         .setInputData(new Data.Builder().putLong("threshold", this.contentTime.getTime()).build())
         .build();
      WorkManager.getInstance(this.context).enqueueUniqueWork("noti-job", policy, request);
   }
}
