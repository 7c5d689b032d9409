/*
 * Base reader activity that wires Hilt into the activity lifecycle. The constructor registers a
 * context-available callback that runs the one-time injection step. componentManager lazily
 * creates one ActivityComponentManager, which serves both the component and the saved-state
 * holders. onCreate and onDestroy set up and clear those holders only when the application is a
 * component manager.
 */
package app.reader.hilt;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


/** Activity base that owns the activity component manager and the retained creation extras holder. */
public abstract class HiltActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentLock = new Object();
  /**
   * Set by InjectionCallback, so the injection step runs once per instance.
   */
  public boolean injected = false;

  public HiltActivityBase() {
    // Type 0 selects InjectionCallback's reader branch, which casts this activity to
    // ReaderActivity.
    addOnContextAvailableListener(new InjectionCallback(this, 0));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (this.activityComponentManager == null) {
      synchronized (this.componentLock) {
        if (this.activityComponentManager == null) {
          this.activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return this.activityComponentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models can be created through the Hilt component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Setup runs only when the application is a component manager. The retained holder's extras
    // are filled from this activity's defaults and cleared in onDestroy.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().clearSavedStateHandleHolders();
    }
  }
}
