/*
 * Accepts events for delivery by handing each one to the executor as a ScheduleTask, so schedule
 * returns at once. The outcome reaches the callback later, on whatever thread the executor uses.
 * The backend lookup, event storage, upload scheduler and guard are kept here for ScheduleTask and
 * SaveAndScheduleAction to use.
 */
package transport.runtime;

import backends.BackendLookup;

import events.EventContext;
import events.EventImpl;
import events.EventRuntime;
import events.ScheduleCallback;

import storage.EventStorage;

import sync.Guard;

import work.UploadScheduler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DefaultScheduler implements Scheduler {
    /**
     * A single shared logger, named after EventRuntime, that ScheduleTask uses for its warnings.
     */
    public static final Logger logger = Logger.getLogger(EventRuntime.class.getName());
    public final BackendLookup backendRegistry;
    public final Executor executor;
    public final EventStorage eventStore;
    public final Guard guard;
    public final UploadScheduler jobScheduler;

    public DefaultScheduler(Executor executor, BackendLookup backendRegistry, UploadScheduler jobScheduler, EventStorage eventStore, Guard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public final void schedule(EventContext context, EventImpl event, ScheduleCallback callback) {
        ScheduleTask task = new ScheduleTask(this, context, callback, event);
        this.executor.execute(task);
    }
}
