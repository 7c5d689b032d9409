/*
 * Turns a fixed deadline into notification scheduling: the milliseconds left until the deadline go
 * through a DelayFunction. A non-negative result schedules the ActionState delegate after that
 * delay, and a negative one cancels all WorkManager work tagged "noti-job".
 */
package app.poll.calendar;

import androidx.work.WorkManager;



import android.content.Context;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import notification.ActionState;

public final class DeadlineScheduler implements Scheduler {
   public final Date deadline;

   public DeadlineScheduler(Date deadline) {
      this.deadline = deadline;
   }

   @Override
   public final void schedule(ActionState delegate, DelayFunction schedule) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      Intrinsics.checkNotNullParameter(schedule, "schedule");
      // The remaining time is negative once the deadline has passed, e.g. 5 s ago gives -5000.
      // DelayCurve returns negative input unchanged, so with it a past deadline reaches the cancel
      // branch.
      long delay = schedule.delayFor(this.deadline.getTime() - System.currentTimeMillis());
      if (delay >= 0L) {
         delegate.scheduleAfter(delay);
      } else {
         Context context = delegate.context;
         Intrinsics.checkNotNullParameter(context, "context");
         WorkManager workRuntime = WorkManager.getInstance(context);
         Intrinsics.checkNotNullExpressionValue(workRuntime, "getInstance(context)");
         String operationName = "CancelWorkByTag_".concat("noti-job");
         // Past the deadline: cancel the pending jobs tagged "noti-job".
         workRuntime.cancelAllWorkByTag("noti-job");
      }
   }
}
