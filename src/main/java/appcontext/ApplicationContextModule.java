package appcontext;

import app.di.AppComponentBase;

/** Hands the application to the singleton component's bindings. */
public final class ApplicationContextModule {
    public final AppComponentBase app;

    public ApplicationContextModule(AppComponentBase app) {
        this.app = app;
    }
}
