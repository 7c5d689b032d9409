package ch.woz.app;

import androidx.work.Configuration;

import checks.Intrinsics;

import app.di.AppComponentBase;

import workers.AppWorkerFactory;

public final class App extends AppComponentBase implements Configuration.Provider {
    public AppWorkerFactory workerFactory;

    /**
     * workerFactory must be injected before WorkManager asks for its configuration. While it is
     * null, the uninitialized-property exception is thrown and no configuration is built.
     */
    @Override
    public final Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        AppWorkerFactory appWorkerFactory = this.workerFactory;
        if (appWorkerFactory != null) {
            builder.a = appWorkerFactory;
            return new Configuration(builder);
        }
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        throw null;
    }
}
