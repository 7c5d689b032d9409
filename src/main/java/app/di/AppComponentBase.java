/*
 * Application base that owns the root SingletonComponentImpl through Hilt's
 * ApplicationComponentManager and injects the App once when it is created.
 */
package app.di;

import android.app.Application;

import ch.woz.app.App;

import appcontext.ApplicationContextModule;
import appdata.AppDataModule;
import base.ModuleHolder;
import config.AppConfig;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public abstract class AppComponentBase extends Application implements GeneratedComponentManager {
  public boolean injected = false;

  /**
   * The supplier passes this application to the context module; the manager calls it when the
   * component is first requested.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(this), new AppDataModule(), new ModuleHolder(), new AppConfig()));

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag keeps a second onCreate from injecting again. Injection runs before super.onCreate,
    // so App's worker factory is already set by then. The cast fails unless the running class is
    // App.
    if (!injected) {
      injected = true;
      ((AppInjector) componentManager.generatedComponent()).inject((App) this);
    }
    super.onCreate();
  }
}
