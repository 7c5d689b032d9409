/*
 * Supplies WorkManager's configuration and routes worker creation through the injected
 * MapWorkerFactory.
 */
package ch.woz.app;

import androidx.work.Configuration;

import kotlin.jvm.internal.Intrinsics;

import app.di.AppComponentBase;

import app.work.MapWorkerFactory;

public final class App extends AppComponentBase implements Configuration.Provider {
    public MapWorkerFactory workerFactory;

    @Override
    public final Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        MapWorkerFactory appWorkerFactory = this.workerFactory;
        // The factory must be injected before WorkManager asks for its configuration; otherwise an
        // uninitialized-property exception is thrown.
        if (appWorkerFactory != null) {
            builder.setWorkerFactory(appWorkerFactory);
            return builder.build();
        }
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        throw null;
    }
}
