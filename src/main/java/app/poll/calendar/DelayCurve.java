/*
 * Maps time remaining to a delay by linear interpolation between two (time, delay) points, and
 * serves as a DelayFunction.
 */
package app.poll.calendar;

// Straight line through two points, clamped between their delays.
public final class DelayCurve implements DelayFunction {
   public final double intercept;
   public final double lowerBound;
   public final double slope;
   public final double upperBound;

   public DelayCurve(Point start, Point end) {
      this.slope = (double)(end.delay - start.delay) / (double)(end.time - start.time);
      this.intercept = (double)start.delay - this.slope * (double)start.time;
      this.upperBound = (double)Math.max(start.delay, end.delay);
      this.lowerBound = (double)Math.min(start.delay, end.delay);
   }

   @Override
   public final long delayFor(long time) {
      // Negative time is returned as is; otherwise the line value is clamped. For example, points
      // (0,1000) and (10000,5000) give slope 0.4 and intercept 1000, so 5000 maps to 3000, and
      // 20000 maps to 9000, which is clamped to 5000.
      return time < 0L ? time : (long)Math.min(this.upperBound, Math.max(this.lowerBound, Math.abs((double)time) * this.slope + this.intercept));
   }

   public static final class Point {
      public final long delay;
      public final long time;

      public Point(long time, long delay) {
         this.time = time;
         this.delay = delay;
      }
   }
}
