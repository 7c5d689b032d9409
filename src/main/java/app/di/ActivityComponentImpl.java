/*
 * Serves the activity level of the component tree. It fills a HomeActivity's fields from
 * singleton-cached providers and from fresh objects, hands out the view-model factory, and builds
 * the next, fragment-level builder. The singleton and retained components it was built from are
 * kept and passed down unchanged. One PurgeScheduler is cached per instance, so every injection
 * through the same component gets the same scheduler.
 */
package app.di;

import androidx.work.WorkManager;

import ch.woz.app.features.home.droid.HomeActivity;
import ch.woz.app.features.notifier.droid.DroidIssueNotificationLifecycleObserver;

import dagger.internal.LazyClassKeyMap;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;

import purge.PurgeSchedule;

import purgework.PurgeScheduler;

import app.shelf.DefaultShelfTransport;
import app.shelf.DefaultShelfViewModelTransport;
import app.shelf.ShelfRangeTransport;

import app.issue.refs.UrlVisitor;

import java.util.Collections;
import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {
  /**
   * Handed to fragment builders so they all point back at this same activity component.
   */
  public final ActivityComponentImpl self = this;

  public final SingletonComponentImpl singletonImpl;

  public final ServiceComponentImpl serviceImpl;

  public final Provider<PurgeSchedule> workManager;

  public ActivityComponentImpl(SingletonComponentImpl singletonImpl,
      ServiceComponentImpl serviceImpl) {
    this.singletonImpl = singletonImpl;
    this.serviceImpl = serviceImpl;
    // SingleCheck keeps the first PurgeScheduler it builds, so repeated gets on this component
    // return that one instance.
    this.workManager = SingleCheck.provider(new WorkManagerProvider<>(singletonImpl));
  }

  @Override
  public final InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Lists the same seven view-model class names that FragmentComponentImpl.getHiltViewModelMap
    // maps to providers; adding a view model means adding its name in both places.
    Boolean enabled = Boolean.TRUE;
    Map keys = new java.util.LinkedHashMap(7);
    keys.put("app.core.BomCacheViewModel", enabled);
    keys.put("app.contents.ReaderViewModel", enabled);
    keys.put("app.covers.CoversViewModel", enabled);
    keys.put("prompt.PromptViewModel", enabled);
    keys.put("ch.woz.app.features.reader.droid.ReaderViewModel", enabled);
    keys.put("settings.ui.SubscriptionViewModel", enabled);
    keys.put("transferui.TransferViewModel", enabled);
    // With seven entries the map is never empty here, so the unmodifiable branch is the one taken.
    Map map = keys.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(keys);
    // LazyClassKeyMap lets lookups by class find entries stored under class-name strings.
    Map keyedMap = LazyClassKeyMap.of(map);
    // A new builder is made on every call, and building it yields a new FragmentComponentImpl with
    // its own view-model providers.
    ViewWithFragmentHolder holder = new ViewWithFragmentHolder(singletonImpl, serviceImpl);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyedMap, holder);
  }

  @Override
  public final void injectHomeActivity(HomeActivity homeActivity) {
    // The URL builder, HTTP client and subscription source come from singleton caches, while the
    // shelf transports and lifecycle observer are built anew for this activity.
    homeActivity.apiUrl = singletonImpl.apiUrlBuilderProvider.get();
    DefaultShelfTransport shelfTransport = new DefaultShelfTransport(new UrlVisitor(singletonImpl.httpClientProvider.get()));
    // newSubscriptionRepository builds a fresh range transport on each call.
    ShelfRangeTransport rangeTransport = singletonImpl.newSubscriptionRepository();
    homeActivity.shelfViewModelTransport = new DefaultShelfViewModelTransport(shelfTransport, rangeTransport);
    homeActivity.lifecycleObserver = new DroidIssueNotificationLifecycleObserver();
    homeActivity.subscriptionSource = singletonImpl.subscriptionSourceProvider.get();
    homeActivity.purgeSchedule = workManager.get();
  }

  @Override
  public final ViewComponentImpl fragmentComponentBuilder() {
    // The builder carries this component, so ViewModelComponentImpl can send its factory lookup
    // back here.
    return new ViewComponentImpl(singletonImpl, serviceImpl, self);
  }

  /**
   * Builds the PurgeScheduler from the application's WorkManager; the unchecked cast holds because
   * it is only wired to the PurgeSchedule field above.
   */
  public static final class WorkManagerProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonImpl;

    public WorkManagerProvider(SingletonComponentImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      WorkManager workManager = WorkManager.getInstance(singletonImpl.appModule.app);
      return (T) new PurgeScheduler(workManager);
    }
  }
}
