package app.di;

import base.WorkManagerInstance;

import ch.woz.app.features.home.droid.HomeActivity;
import ch.woz.app.features.notifier.droid.DroidIssueNotificationLifecycleObserver;

import inject.KeyedMap;
import inject.MapBuilder;
import inject.Provider;
import inject.ReusableProvider;

import lifecycle.ViewModelFactoryEntryPoint.FactoryBuilder;

import purge.PurgeSchedule;

import purgework.PurgeScheduler;

import app.shelf.DefaultShelfTransport;
import app.shelf.DefaultShelfViewModelTransport;
import app.shelf.ShelfRangeTransport;

import app.issue.refs.UrlVisitor;

import java.util.Collections;
import java.util.Map;

/**
 * Activity-level component that reuses the singleton and service components and adds its own purge
 * schedule binding.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
  public final ActivityComponentImpl self = this;

  public final SingletonComponentImpl singletonImpl;

  public final ServiceComponentImpl serviceImpl;

  public final Provider<PurgeSchedule> workManager;

  public ActivityComponentImpl(SingletonComponentImpl singletonImpl,
      ServiceComponentImpl serviceImpl) {
    this.singletonImpl = singletonImpl;
    this.serviceImpl = serviceImpl;
    // WorkManagerInstance is looked up only inside get(), so building this component does not
    // touch it.
    this.workManager = ReusableProvider.provider(new WorkManagerProvider<>(singletonImpl));
  }

  @Override
  public final FactoryBuilder newFactoryBuilder() {
    // These are the same seven keys as FragmentComponentImpl.getViewModelFactories, and the two
    // lists must change together. The capacity of 7 matches the number of puts.
    MapBuilder mapBuilder = new MapBuilder(7);
    Boolean enabled = Boolean.TRUE;
    Map keys = mapBuilder.map;
    keys.put("X0.d", enabled);
    keys.put("Z0.g", enabled);
    keys.put("d1.e", enabled);
    keys.put("x1.i", enabled);
    keys.put("ch.woz.app.features.reader.droid.g", enabled);
    keys.put("I1.j", enabled);
    keys.put("O1.f", enabled);
    // The map is never empty here, so the unmodifiable copy is always used and callers cannot add
    // keys.
    Map map = keys.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(keys);
    KeyedMap keyedMap = new KeyedMap<>(map);
    ViewWithFragmentHolder holder = new ViewWithFragmentHolder(singletonImpl, serviceImpl);
    return new FactoryBuilder(keyedMap, holder);
  }

  @Override
  public final void injectHomeActivity(HomeActivity homeActivity) {
    // The transports are built new on every injection; only apiUrl, subscriptionSource and
    // purgeSchedule come from providers.
    homeActivity.apiUrl = singletonImpl.apiUrlBuilderProvider.get();
    DefaultShelfTransport shelfTransport = new DefaultShelfTransport(new UrlVisitor(singletonImpl.httpClientProvider.get()));
    ShelfRangeTransport rangeTransport = singletonImpl.newSubscriptionRepository();
    homeActivity.shelfViewModelTransport = new DefaultShelfViewModelTransport(shelfTransport, rangeTransport);
    homeActivity.lifecycleObserver = new DroidIssueNotificationLifecycleObserver();
    homeActivity.subscriptionSource = singletonImpl.subscriptionSourceProvider.get();
    homeActivity.purgeSchedule = workManager.get();
  }

  @Override
  public final ViewComponentImpl c() {
    return new ViewComponentImpl(singletonImpl, serviceImpl, self);
  }

  public static final class WorkManagerProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonImpl;

    public WorkManagerProvider(SingletonComponentImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Every get() wraps the app-wide WorkManagerInstance in a new PurgeScheduler.
      WorkManagerInstance workManager = WorkManagerInstance.getInstance(singletonImpl.appModule.app);
      return (T) new PurgeScheduler(workManager);
    }
  }
}
