/*
 * Contract for queueing an event with its context for delivery; the outcome is reported to the
 * callback instead of being returned.
 */
package transport.runtime;

import events.EventContext;
import events.EventImpl;
import events.ScheduleCallback;

public interface Scheduler {
    void schedule(EventContext context, EventImpl event, ScheduleCallback callback);
}
