/*
 * Retained-level component built by ActivityRetainedBuilderImpl. It hands out activity builders
 * tied to itself and the singleton component, and owns a single retained lifecycle.
 */
package app.di;

import base.ServiceComponentBuilder;

import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;

public final class ServiceComponentImpl extends ServiceComponentBase {
  public final ServiceComponentImpl self = this;

  public final SingletonComponentImpl singletonImpl;

  public final Provider<ActivityRetainedLifecycle> analyticsProvider;

  public ServiceComponentImpl(SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
    // DoubleCheck builds the RetainedLifecycleImpl once, even under concurrent calls, so every
    // caller of getActivityRetainedLifecycle sees the same object.
    this.analyticsProvider = DoubleCheck.provider(new AnalyticsProvider<>());
  }

  @Override
  public final ServiceComponentBuilder activityComponentBuilder() {
    return new ServiceComponentBuilder(singletonImpl, self);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return analyticsProvider.get();
  }

  public static final class AnalyticsProvider<T> implements Provider<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
