/*
 * Root component for the whole application. It holds application-wide providers for the network
 * stack, subscription settings, cover handling and screen decoding, and builds the retained-level
 * component below it. Each provider is a SwitchingProvider dispatching on an id, wrapped in
 * SingleCheck or DoubleCheck so that its object is kept after the first build. Providers reach
 * each other only through get, so objects are built lazily: the first API client request, for
 * example, builds the HTTP cache dir, user agent, subscription source, credentials and device
 * type. inject gives App a worker factory whose worker providers build a fresh graph for each
 * worker.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.work.WorkerParameters;

import api.ApiClient;
import api.ApiUrlBuilder;
import api.Credentials;

import appcontext.ApplicationContextModule;

import appdata.AppDataModule;

import auth.Authenticator;

import base.ModuleHolder;

import app.core.UrlHasher;

import cache.CacheDirectory;

import cachefiles.ExternalFilesDirectory;

import ch.woz.app.App;
import ch.woz.app.features.notifier.droid.DroidIssueNotificationWorker;
import ch.woz.app.features.purge.droid.DroidPurgeService;

import config.AppConfig;

import app.cover.CoverTransport;
import app.cover.CoverDecoder;
import app.cover.CoverImageFactory;
import app.cover.CoverTransportFactory;
import cover.FileCoverImageFactory;

import app.cover2.CoverConfigReader;

import app.covers.IssuesJsonParser;

import covers.CoversDecoder;
import covers.DefaultCoversTransport;

import credentials.SubscriptionCredentials;

import app.layout.DeviceType;

import download.Downloader;

import app.favorites.FavoritesEndpoint;

import http.HttpClient;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import issuecheck.IssueChecker;

import modules.StorageModule;

import network.DefaultApiUrlBuilder;
import network.HttpApiClient;
import app.api.UserAgent;

import notifier.NotificationFetcher;
import notifier.NotificationSchedule;

import notifierjson.IssueParser;
import notifierjson.NotificationParser;

import ranges.RangeParser;

import screen.ListScreenFactory;
import G1.RectScreenFactory;
import screen.ScreenListDecoder;

import screens.DefaultListScreenFactory;
import screens.DefaultRectScreenFactory;
import screens.DefaultScreenListDecoder;

import settings.MigratingSubscriptionSource;
import settings.PreferencesSubscriptionSource;

import app.shelf.DefaultShelfTransport;
import shelf.ShelfRangeSource;
import app.shelf.ShelfRangeTransport;

import storage.LocalStorage;

import subscription.SubscriptionSource;

import transport.LatestIssueTransport;
import transport.RangeTransport;

import app.issue.refs.UrlVisitor;

import web.DefaultHttpClient;

import app.work.MapWorkerFactory;
import app.work.WorkerProvider;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SingletonComponentImpl extends ActivityRetainedComponentBase {
  /**
   * Passed to child builders so they share this one root instance.
   */
  public final SingletonComponentImpl self = this;

  public final ApplicationContextModule appModule;

  public final AppConfig appConfig;

  public final ModuleHolder moduleHolder;

  public final Provider<File> httpCacheDirProvider;

  public final Provider<String> userAgentProvider;

  public final Provider<SubscriptionSource> subscriptionSourceProvider;

  public final Provider<Credentials> credentialsProvider;

  public final Provider<DeviceType> deviceTypeProvider;

  /**
   * Double-checked, so one HttpApiClient exists even under concurrent first use; much of the graph
   * depends on it.
   */
  public final Provider<HttpApiClient> apiClientProvider;

  public final Provider<ApiUrlBuilder> apiUrlBuilderProvider;

  /**
   * Id 0; the worker provider registered in inject for the issue-notification worker.
   */
  public final Provider<Object> issueNotificationWorkerFactoryProvider;

  public final Provider<CoversDecoder> coversDecoderProvider;

  public final Provider<HttpClient> httpClientProvider;

  public final Provider<CoverDecoder> coverDecoderProvider;

  public final Provider<CoverTransportFactory> coverTransportFactoryProvider;

  /**
   * Id 8; the worker provider registered in inject for the purge service.
   */
  public final Provider<Object> purgeServiceFactoryProvider;

  public final Provider<CacheDirectory> cacheDirProvider;

  public final Provider<CoverImageFactory> coverImageFactoryProvider;

  public final Provider<ScreenListDecoder> screenListDecoderProvider;

  public final Provider<RectScreenFactory> rectScreenFactoryProvider;

  public final Provider<ListScreenFactory> listScreenFactoryProvider;

  public SingletonComponentImpl(ApplicationContextModule applicationContextModule,
      AppDataModule appDataModuleParam, ModuleHolder moduleHolderParam,
      AppConfig appConfigParam) {
    this.appModule = applicationContextModule;
    this.appConfig = appConfigParam;
    this.moduleHolder = moduleHolderParam;
    // SingleCheck keeps the first value but may build more than once under a race; DoubleCheck,
    // used for the API client, HTTP client and screen decoders, builds exactly once.
    this.httpCacheDirProvider = SingleCheck.provider(new SwitchingProvider<>(this, 2));
    this.userAgentProvider = SingleCheck.provider(new SwitchingProvider<>(this, 3));
    this.subscriptionSourceProvider = SingleCheck.provider(new SwitchingProvider<>(this, 5));
    this.credentialsProvider = SingleCheck.provider(new SwitchingProvider<>(this, 4));
    this.deviceTypeProvider = SingleCheck.provider(new SwitchingProvider<>(this, 6));
    this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    this.apiUrlBuilderProvider = SingleCheck.provider(new SwitchingProvider<>(this, 7));
    this.issueNotificationWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 0));
    this.coversDecoderProvider = SingleCheck.provider(new SwitchingProvider<>(this, 9));
    this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 10));
    this.coverDecoderProvider = SingleCheck.provider(new SwitchingProvider<>(this, 12));
    this.coverTransportFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 11));
    this.purgeServiceFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 8));
    this.cacheDirProvider = SingleCheck.provider(new SwitchingProvider<>(this, 14));
    this.coverImageFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 13));
    this.screenListDecoderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
    this.rectScreenFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
    this.listScreenFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
  }

  @Override
  public final void inject(App app) {
    // Keys are worker class names and values the cached worker providers (ids 0 and 8); with two
    // entries the map is never empty, so the unmodifiable copy is used.
    Map workerFactories = new java.util.LinkedHashMap(2);
    workerFactories.put("ch.woz.app.features.notifier.droid.DroidIssueNotificationWorker", issueNotificationWorkerFactoryProvider);
    workerFactories.put("ch.woz.app.features.purge.droid.DroidPurgeService", purgeServiceFactoryProvider);
    Map map = workerFactories.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(workerFactories);
    app.workerFactory = new MapWorkerFactory(map);
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set leaves Hilt's fragment-context fix at its default setting.
    return Collections.emptySet();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call makes a new builder, and each build of that builder makes a new
    // ServiceComponentImpl.
    return new ActivityRetainedBuilderImpl(self);
  }

  /**
   * Returns a new File on each call under the app's files directory, named by a string resource,
   * so callers get equal paths but distinct objects.
   */
  public final File getNotificationCacheFile() {
    Context context = appModule.app;
    return new File(context.getFilesDir(), context.getResources().getString(2131820580));
  }

  public final FavoritesEndpoint getFavouriteStore() {
    Context context = appModule.app;
    // Every FavoritesEndpoint made here points at the same favouriteArticles file, though each
    // call builds a new endpoint.
    File file = new File(context.getFilesDir(), "favouriteArticles");
    return new FavoritesEndpoint(file);
  }

  public final ShelfRangeTransport newSubscriptionRepository() {
    // Built fresh on each call; both API client gets return the same double-checked HttpApiClient.
    ShelfRangeSource rangeSource = new ShelfRangeSource(new RangeParser(), new RangeTransport(apiClientProvider.get(), new Authenticator()), new LatestIssueTransport(apiClientProvider.get()));
    return new ShelfRangeTransport(rangeSource);
  }

  /**
   * Dispatches on id. Each id is paired in the constructor with one field of matching type, which
   * is what lets the unchecked casts hold; an unknown id throws AssertionError.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonImpl;

    public final int id;

    public SwitchingProvider(SingletonComponentImpl singletonImpl, int id) {
      this.singletonImpl = singletonImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {
        case 0: {
          // The provider object is cached, but create builds a new issue checker, notification
          // fetcher and schedule for every worker it makes.
          return (T) new WorkerProvider() {
            @Override
            public final androidx.work.ListenableWorker create(Context context, WorkerParameters parameters) {
              ApiClient apiClient = singletonImpl.apiClientProvider.get();
              IssueParser issueParser = new IssueParser();
              IssueChecker issueChecker = new IssueChecker(apiClient, issueParser);
              ApiClient notificationClient = singletonImpl.apiClientProvider.get();
              NotificationParser notificationParser = new NotificationParser();
              NotificationFetcher notificationFetcher = new NotificationFetcher(notificationClient, notificationParser);
              ApiUrlBuilder apiUrl = singletonImpl.apiUrlBuilderProvider.get();
              NotificationSchedule.Window firstWindow = new NotificationSchedule.Window(14400000L, 1200000L);
              NotificationSchedule.Window secondWindow = new NotificationSchedule.Window(57600000L, 21600000L);
              NotificationSchedule schedule = new NotificationSchedule(firstWindow, secondWindow);
              return new DroidIssueNotificationWorker(context, parameters, issueChecker, notificationFetcher, apiUrl, schedule);
            }
          };
        }
        case 1: {
          // Needs the cache dir, user agent, credentials and device type; the credentials in turn
          // pull the subscription source.
          File file = singletonImpl.httpCacheDirProvider.get();
          String userAgent = singletonImpl.userAgentProvider.get();
          Credentials credentials = singletonImpl.credentialsProvider.get();
          DeviceType deviceType = singletonImpl.deviceTypeProvider.get();
          return (T) new HttpApiClient(file, userAgent, credentials, deviceType);
        }
        case 2: {
          File cacheDir = singletonImpl.appModule.app.getCacheDir();
          // The HTTP cache lives in an "http" subfolder of the app's cache directory.
          return (T) new File(cacheDir, "http");
        }
        case 3: {
          String userAgent = UserAgent.Factory.create(singletonImpl.appModule.app).value;
          // A null user agent fails here with NullPointerException rather than reaching the API
          // client.
          if (userAgent == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return (T) userAgent;
        }
        case 4: {
          AppConfig appConfig = singletonImpl.appConfig;
          SubscriptionSource subscriptionSource = singletonImpl.subscriptionSourceProvider.get();
          // The credentials are built over the cached subscription source.
          return (T) new SubscriptionCredentials(subscriptionSource);
        }
        case 5: {
          Context context = singletonImpl.appModule.app;
          // Mode 0 is Context.MODE_PRIVATE; the name of the current preferences file comes from a
          // string resource.
          SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources()
              .getString(2131820822), 0);
          SharedPreferences legacyPreferences = context.getSharedPreferences("settings", 0);
          Objects.requireNonNull(sharedPreferences);
          PreferencesSubscriptionSource preferencesSource = new PreferencesSubscriptionSource(sharedPreferences);
          // the legacy "settings" preferences are passed on only while the current ones are empty
          if (sharedPreferences.getAll().isEmpty()) {
            Objects.requireNonNull(legacyPreferences);
            return (T) new MigratingSubscriptionSource(preferencesSource, legacyPreferences);
          }
          // Because the result is cached, this choice is made once per application run; entries
          // written later do not switch the source.
          return (T) preferencesSource;
        }
        case 6: {
          Configuration configuration = singletonImpl.appModule.app.getResources().getConfiguration();
          // large and extra-large screen layouts count as tablets
          if ((configuration.screenLayout & 0xf) >= 3) {
            return (T) DeviceType.TABLET;
          }
          return (T) DeviceType.SMARTPHONE;
        }
        case 7: {
          return (T) new DefaultApiUrlBuilder();
        }
        case 8: {
          return (T) new WorkerProvider() {
            @Override
            public final androidx.work.ListenableWorker create(Context context, WorkerParameters parameters) {
              ApiClient apiClient = singletonImpl.apiClientProvider.get();
              CoversDecoder coversDecoder = singletonImpl.coversDecoderProvider.get();
              DefaultCoversTransport coversTransport = new DefaultCoversTransport(apiClient, coversDecoder);
              HttpClient httpClient = singletonImpl.httpClientProvider.get();
              UrlVisitor urlVisitor = new UrlVisitor(httpClient);
              DefaultShelfTransport shelfTransport = new DefaultShelfTransport(urlVisitor);
              ShelfRangeTransport rangeTransport = singletonImpl.newSubscriptionRepository();
              UrlHasher urlHasher = new UrlHasher();
              File file = singletonImpl.getNotificationCacheFile();
              CoverTransportFactory coverTransportFactory = singletonImpl.coverTransportFactoryProvider.get();
              StorageModule storageModule = StorageModule.INSTANCE;
              LocalStorage localStorage = new LocalStorage();
              File externalFilesDir = singletonImpl.appModule.app.getExternalFilesDir(null);
              Objects.requireNonNull(externalFilesDir);
              SubscriptionSource subscriptionSource = singletonImpl.subscriptionSourceProvider.get();
              ApiUrlBuilder apiUrl = singletonImpl.apiUrlBuilderProvider.get();
              return new DroidPurgeService(context, parameters, coversTransport, shelfTransport, rangeTransport, urlHasher, file, coverTransportFactory, localStorage,
                  externalFilesDir, subscriptionSource, apiUrl);
            }
          };
        }
        case 9: {
          // Ids 9 and 12 return shared singleton instances rather than new objects.
          return (T) IssuesJsonParser.INSTANCE;
        }
        case 10: {
          // appModule.app is the AppComponentBase application; a new BillingState goes into the
          // one double-checked HTTP client.
          AppComponentBase application = singletonImpl.appModule.app;
          app.billing.BillingState mapBuilder = new app.billing.BillingState();
          return (T) new DefaultHttpClient(application, mapBuilder);
        }
        case 11: {
          ApiClient apiClient = singletonImpl.apiClientProvider.get();
          CoverDecoder coverDecoder = singletonImpl.coverDecoderProvider.get();
          return (T) new CoverTransport(apiClient, coverDecoder);
        }
        case 12: {
          return (T) CoverConfigReader.INSTANCE;
        }
        case 13: {
          File externalFilesDir = singletonImpl.appModule.app.getExternalFilesDir(null);
          Objects.requireNonNull(externalFilesDir);
          // The API client doubles as the downloader for cover images.
          Downloader downloader = singletonImpl.apiClientProvider.get();
          CacheDirectory cacheDirectory = singletonImpl.cacheDirProvider.get();
          return (T) new FileCoverImageFactory(externalFilesDir, downloader, cacheDirectory);
        }
        case 14: {
          File externalFilesDir = singletonImpl.appModule.app.getExternalFilesDir(null);
          // Throws NullPointerException when shared storage is unavailable, because
          // getExternalFilesDir then returns null.
          Objects.requireNonNull(externalFilesDir);
          return (T) new ExternalFilesDirectory(externalFilesDir);
        }
        case 15: {
          ModuleHolder moduleHolder = singletonImpl.moduleHolder;
          // Ids 15 and 17 share the one double-checked screen list decoder from id 16.
          ScreenListDecoder screenListDecoder = singletonImpl.screenListDecoderProvider.get();
          return (T) new DefaultRectScreenFactory(screenListDecoder);
        }
        case 16: {
          ModuleHolder moduleHolder = singletonImpl.moduleHolder;
          return (T) new DefaultScreenListDecoder();
        }
        case 17: {
          ModuleHolder moduleHolder = singletonImpl.moduleHolder;
          ScreenListDecoder screenListDecoder = singletonImpl.screenListDecoderProvider.get();
          return (T) new DefaultListScreenFactory(screenListDecoder);
        }
        default: {
          throw new AssertionError(id);
        }
      }
    }
  }
}
