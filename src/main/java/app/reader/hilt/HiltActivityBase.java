package app.reader.hilt;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import compat.BaseActivity;

import components.ComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import entrypoints.EntryPoints;

import factories.HiltViewModelFactory;
import factories.ViewModelFactories;

import holders.CreationExtrasHolder;

import java.util.Objects;

/** Activity base that owns the activity component manager and the retained creation extras holder. */
public abstract class HiltActivityBase extends BaseActivity implements ComponentManager {
  public volatile ActivityComponentManager activityComponentManager;

  public CreationExtrasHolder viewModelComponent;

  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltActivityBase() {
    // Registered in the constructor, so the injection step is in place before any context becomes
    // available.
    addOnContextAvailableListener(new InjectionCallback(this, 0));
  }

  @Override // components.ComponentManager
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field, so concurrent first callers create exactly one
    // manager.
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
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    ViewModelFactories.InternalFactoryFactory factoryFactory =
        ((ViewModelFactories.ActivityEntryPoint) EntryPoints.get(this, ViewModelFactories.ActivityEntryPoint.class))
            .getInternalFactoryFactory();
    // requireNonNull throws if the superclass gives no default factory.
    return new HiltViewModelFactory(factoryFactory.keys, Objects.requireNonNull(defaultViewModelProviderFactory), factoryFactory.viewModelComponentBuilder);
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Setup runs only when the application is a component manager. Otherwise viewModelComponent
    // stays null.
    if (getApplication() instanceof ComponentManager) {
      ActivityRetainedComponentManager retainedManager = componentManager().e;
      BaseActivity owner = retainedManager.b;
      BaseActivity context = retainedManager.c;
      // The holder lives in a ViewModel, so it outlives configuration changes. The extras inside
      // it are cleared in onDestroy.
      CreationExtrasHolder holder =
          new ViewModelProvider(owner, new dagger.hilt.android.internal.managers.b_2(context))
              .get(ActivityRetainedComponentManager.b_2.class)
              .e;
      this.viewModelComponent = holder;
      // Filled only when empty. Because onDestroy clears them, each new activity instance refills
      // them from its own defaults.
      if (holder.extras == null) {
        holder.extras = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    CreationExtrasHolder holder = this.viewModelComponent;
    if (holder != null) {
      // Null when onCreate skipped setup because the application was not a component manager.
      holder.extras = null;
    }
  }
}
