/*
 * Builds a new JobServiceScheduler on every get call. It combines a context, event storage and the
 * UploadConfig produced by SchedulerConfigFactory. DefaultSchedulerFactory uses this as its source
 * of upload schedulers.
 */
package transport.runtime;

import android.content.Context;

import inject.InstanceProvider;

import providers.InstanceFactory;

import storage.EventStorage;

import work.JobServiceScheduler;
import work.UploadConfig;

public final class EventStoreFactory implements InstanceFactory {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<EventStorage> eventStoreProvider;
    public final SchedulerConfigFactory configProvider;

    public EventStoreFactory(InstanceProvider context, InstanceProvider eventStore, SchedulerConfigFactory config) {
        this.contextProvider = context;
        this.eventStoreProvider = eventStore;
        this.configProvider = config;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        EventStorage eventStore = this.eventStoreProvider.get();
        // The factory interface returns Object, so the config has to be cast to UploadConfig.
        UploadConfig config = (UploadConfig) this.configProvider.get();
        return new JobServiceScheduler(context, eventStore, config);
    }
}
