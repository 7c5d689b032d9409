package app.di;

import base.ServiceComponentBuilder;

import inject.Provider;
import inject.ScopedProvider;

import lifecycle.AnalyticsImpl;

import retained.Analytics;

public final class ServiceComponentImpl extends ServiceComponentBase {
  public final ServiceComponentImpl self = this;

  public final SingletonComponentImpl singletonImpl;

  public final Provider<Analytics> analyticsProvider;

  public ServiceComponentImpl(SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
    this.analyticsProvider = ScopedProvider.provider(new AnalyticsProvider<>());
  }

  @Override
  public final ServiceComponentBuilder a() {
    // Each call returns a fresh builder tied to this service component.
    return new ServiceComponentBuilder(singletonImpl, self);
  }

  @Override
  public final Analytics b() {
    return analyticsProvider.get();
  }

  /**
   * Builds a new AnalyticsImpl on every get(); any reuse comes from the ScopedProvider that wraps
   * it.
   */
  public static final class AnalyticsProvider<T> implements Provider<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      return (T) new AnalyticsImpl();
    }
  }
}
