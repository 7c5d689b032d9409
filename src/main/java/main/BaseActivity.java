/*
 * Gives the activity a Hilt activity component. The component manager is created lazily under
 * double-checked locking and serves generatedComponent. The InjectionCallback registered in the
 * constructor triggers injection when a context becomes available. When the application is a Hilt
 * component holder, the saved-state handle holders are set up in onCreate and cleared in
 * onDestroy.
 */
package main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.reader.hilt.InjectionCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Hilt base of the home activity: owns its activity component and injects it once a context is available. */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so that the unlocked first check in componentManager sees a fully built
   * manager created on another thread.
   */
  public volatile ActivityComponentManager activityComponentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public BaseActivity() {
    // Registered in the constructor so the listener is already in place when the context becomes
    // available.
    addOnContextAvailableListener(new InjectionCallback(this, 1));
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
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
