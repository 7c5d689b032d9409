/*
 * The critical section that ScheduleTask runs through the guard. It stores the event under its
 * context in the scheduler's event storage, then asks the upload scheduler to schedule that
 * context. It returns null, because there is no result.
 */
package transport.runtime;

import events.Event;
import events.EventContext;

import sync.Guard;

public final class SaveAndScheduleAction implements Guard.Section {
    public final EventContext context;
    public final Event event;
    public final DefaultScheduler scheduler;

    public SaveAndScheduleAction(DefaultScheduler scheduler, EventContext context, Event event) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    @Override
    public final Object execute() {
        DefaultScheduler defaultScheduler = this.scheduler;
        Event persistedEvent = this.event;
        // Stores the event first, so it is already saved when work is requested for its context.
        defaultScheduler.eventStore.persist(this.context, persistedEvent);
        // Passes the context along with a fixed value of 1.
        defaultScheduler.jobScheduler.schedule(this.context, 1);
        return null;
    }
}
