/*
 * Maps a time value, such as milliseconds to a deadline, to a delay.
 */
package app.poll.calendar;

public interface DelayFunction {
   long delayFor(long time);
}
