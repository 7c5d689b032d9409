/*
 * Builds a new DefaultScheduler on every get call from five dependency sources. The upload
 * scheduler comes from an EventStoreFactory, whose get returns a JobServiceScheduler typed as
 * Object, so it is cast to UploadScheduler here. Every provider is asked again on each call, so
 * whether dependencies are shared is up to those providers.
 */
package transport.runtime;

import backends.BackendLookup;

import inject.InstanceProvider;

import providers.InstanceFactory;

import storage.EventStorage;

import sync.Guard;

import work.UploadScheduler;

import java.util.concurrent.Executor;

public final class DefaultSchedulerFactory implements InstanceFactory {
    public final InstanceProvider<BackendLookup> backendRegistryProvider;
    public final EventStoreFactory workSchedulerProvider;
    public final InstanceProvider<EventStorage> eventStoreProvider;
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<Guard> guardProvider;

    /**
     * The parameters are raw types assigned to typed fields, so the caller must pass providers in
     * the order executor, backend lookup, storage, guard; a mix-up only shows up as a
     * ClassCastException in get.
     */
    public DefaultSchedulerFactory(InstanceProvider executor, InstanceProvider backendRegistry, EventStoreFactory workScheduler, InstanceProvider eventStore, InstanceProvider guard) {
        this.executorProvider = executor;
        this.backendRegistryProvider = backendRegistry;
        this.workSchedulerProvider = workScheduler;
        this.eventStoreProvider = eventStore;
        this.guardProvider = guard;
    }

    @Override
    public final Object get() {
        Executor executor = this.executorProvider.get();
        BackendLookup backendRegistry = this.backendRegistryProvider.get();
        UploadScheduler jobScheduler = (UploadScheduler) this.workSchedulerProvider.get();
        EventStorage eventStore = this.eventStoreProvider.get();
        Guard guard = this.guardProvider.get();
        return new DefaultScheduler(executor, backendRegistry, jobScheduler, eventStore, guard);
    }
}
