/*
 * A WorkManager WorkerFactory that looks up the requested worker class name in an injected map of
 * providers and asks the provider found to build the worker. A class name that is not in the map
 * gives null.
 */
package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import androidx.work.WorkerFactory;

import javax.inject.Provider;

import java.util.Map;

public final class MapWorkerFactory extends WorkerFactory {

    public final Map<String, Provider<WorkerProvider<? extends ListenableWorker>>> providers;

    public MapWorkerFactory(Map<String, Provider<WorkerProvider<? extends ListenableWorker>>> providers) {
        this.providers = providers;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName,
            WorkerParameters workerParameters) {
        final Provider<WorkerProvider<? extends ListenableWorker>> provider =
                providers.get(workerClassName);
        // Returning null tells WorkManager that this factory does not handle the class, so it can
        // try its default way of creating the worker.
        if (provider == null) {
            return null;
        }
        // Calls provider.get() again for every worker created, so whether a WorkerProvider is
        // shared or new each time depends on how the map's providers were bound.
        return provider.get().create(context, workerParameters);
    }
}
