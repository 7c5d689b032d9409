/*
 * Runs on the scheduler's executor. It looks up the backend named in the event context and lets
 * that backend decorate the event. It then stores and schedules the decorated event inside the
 * guard through SaveAndScheduleAction. The callback receives null on success, an
 * IllegalArgumentException for an unregistered backend, or the exception thrown by the lookup, the
 * decoration or the guarded section.
 */
package transport.runtime;

import backends.Backend;

import events.EventContext;
import events.EventImpl;
import events.ScheduleCallback;

import java.util.logging.Logger;

public final class ScheduleTask implements Runnable {
    public final EventContext context;
    public final EventImpl event;
    public final ScheduleCallback callback;
    public final DefaultScheduler scheduler;

    public ScheduleTask(DefaultScheduler scheduler, EventContext context, ScheduleCallback callback, EventImpl event) {
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        DefaultScheduler defaultScheduler = this.scheduler;
        EventContext jobInfo = this.context;
        String backendName = jobInfo.backendName;
        EventImpl originalEvent = this.event;
        Logger logger = DefaultScheduler.logger;
        try {
            Backend backend = defaultScheduler.backendRegistry.find(backendName);
            // An unregistered backend is logged and reported, and the run returns before anything
            // is stored.
            if (backend == null) {
                String message = "Transport backend '" + backendName + "' is not registered";
                logger.warning(message);
                this.callback.onSchedule(new IllegalArgumentException(message));
                return;
            }
            final EventImpl decorated = backend.decorate(originalEvent);
            // The decorated event, not the original, is what gets stored.
            defaultScheduler.guard.runCritical(new SaveAndScheduleAction(defaultScheduler, jobInfo, decorated));
            // Reached only after the guarded store and schedule step has finished without
            // throwing.
            this.callback.onSchedule(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            this.callback.onSchedule(e);
        }
    }
}
