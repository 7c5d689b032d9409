package notifier;

import app.poll.calendar.DelayCurve;
import app.poll.calendar.DelayFunction;

/**
 * Poll delay by the time left to the deadline: the near window's delay up to its time, the far
 * window's delay from its time on, a straight line in between (a DelayCurve).
 */
public final class NotificationSchedule implements DelayFunction {
   public final DelayCurve curve;

   public NotificationSchedule(Window near, Window far) {
      this.curve = new DelayCurve(near.point, far.point);
   }

   @Override
   public final long delayFor(long time) {
      return this.curve.delayFor(time);
   }

   public static final class Window {
      public final DelayCurve.Point point;

      public Window(long time, long delay) {
         this.point = new DelayCurve.Point(time, delay);
      }
   }
}
