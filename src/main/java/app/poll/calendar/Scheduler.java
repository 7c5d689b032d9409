/*
 * Schedules work on an ActionState, using a DelayFunction to set the delay.
 */
package app.poll.calendar;

import notification.ActionState;

public interface Scheduler {
   void schedule(ActionState delegate, DelayFunction schedule);
}
