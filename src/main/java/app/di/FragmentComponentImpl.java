/*
 * Holds the view-model-scoped providers: a map from view-model class names to providers that each
 * build a new view model, plus helpers cached once per instance and shared by those view models.
 * Every provider is a SwitchingProvider that picks what to build from an integer id, pulling
 * application-wide objects from SingletonComponentImpl and per-instance helpers from this
 * component. A new instance comes from each ViewWithFragmentHolder.build, so cached helpers such
 * as the prompt store and the bom repository live only as long as that instance.
 */
package app.di;

import settings.ui.SubscriptionViewModel;

import android.content.Context;

import api.ApiClient;
import api.ApiUrlBuilder;

import auth.Authenticator;

import app.core.BomCacheViewModel;
import app.core.ScreenParser;
import app.core.UrlHasher;

import bom.cache.BomCacheTransport;
import bomcache.BomFetcher;
import bomcache.BomRepository;
import bomcache.CacheRepository;

import ch.woz.app.features.reader.droid.DroidReaderViewModel;

import contents.ContentsModule;
import contents.ContentsViewModel;

import contentsdata.ContentsApi;
import app.contents.transport.ContentsEndpoint;

import app.cover.CoverImageFactory;
import app.cover.CoverTransportFactory;

import app.covers.IssuesRequestFactory;
import app.covers.CoversViewModel;

import covers.CoversDecoder;
import covers.CoversRepository;
import covers.CoversRepositoryFactory;
import covers.DefaultCoversTransport;

import app.layout.DeviceType;
import device.Freshness;

import download.Downloader;

import app.favorites.FavoritesEndpoint;

import http.HttpClient;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import modules.StorageModule;

import prompt.MemoryPromptStore;
import prompt.PromptViewModel;

import promptdata.ApiPromptSource;
import promptdata.PromptSource;
import promptdata.PromptStore;

import screen.ListScreenFactory;
import G1.RectScreenFactory;

import storage.LocalStorage;
import storage.RemoteStorage;

import subscription.SubscriptionSource;

import transfer.DefaultTransferEndpoint;
import transfer.TransferEndpoint;

import transferui.TransferViewModel;

import transport.CachingEndpoint;
import transport.RemoteCacheManager;

import web.RemoteFiles;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class FragmentComponentImpl extends FragmentComponentBase {
  public final SingletonComponentImpl singletonImpl;

  /**
   * Id 1, cached: one BomRepository per component, shared by every BomCacheViewModel built here.
   */
  public final Provider<BomCacheTransport> bomCacheTransportProvider;

  /**
   * Id 0, not cached, so each get builds a new BomCacheViewModel.
   */
  public final SwitchingProvider bomCacheViewModelProvider;

  /**
   * Ids 2, 3, 5, 8, 9 and 10 are likewise uncached view-model providers; only the helper providers
   * are wrapped in SingleCheck.
   */
  public final SwitchingProvider contentsViewModelProvider;

  /**
   * Id 4, cached; yields an IssuesRequestFactory.
   */
  public final Provider<CoversRepositoryFactory> coversRepositoryFactoryProvider;

  public final SwitchingProvider coversViewModelProvider;

  /**
   * Id 7, cached: one MemoryPromptStore per component, so every prompt source and prompt view
   * model here shares it.
   */
  public final Provider<PromptStore> promptStoreProvider;

  /**
   * Id 6, cached; wraps the API client and the store above.
   */
  public final Provider<PromptSource> promptSourceProvider;

  public final SwitchingProvider promptViewModelProvider;

  public final SwitchingProvider droidReaderViewModelProvider;

  public final SwitchingProvider subscriptionViewModelProvider;

  /**
   * Id 11, cached: one DefaultTransferEndpoint per component.
   */
  public final Provider<TransferEndpoint> endpointProvider;

  public final SwitchingProvider transferViewModelProvider;

  public FragmentComponentImpl(SingletonComponentImpl singletonImpl, ServiceComponentImpl serviceImpl) {
    this.singletonImpl = singletonImpl;
    // Providers call each other only inside get, so assignment order here does not matter as long
    // as every field is set before the first get.
    this.bomCacheTransportProvider = SingleCheck.provider(new SwitchingProvider<>(singletonImpl, this, 1));
    this.bomCacheViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 0);
    this.contentsViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 2);
    this.coversRepositoryFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonImpl, this, 4));
    this.coversViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 3);
    this.promptStoreProvider = SingleCheck.provider(new SwitchingProvider<>(singletonImpl, this, 7));
    this.promptSourceProvider = SingleCheck.provider(new SwitchingProvider<>(singletonImpl, this, 6));
    this.promptViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 5);
    this.droidReaderViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 8);
    this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 9);
    this.endpointProvider = SingleCheck.provider(new SwitchingProvider<>(singletonImpl, this, 11));
    this.transferViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 10);
  }

  @Override
  public final Map getHiltViewModelAssistedMap() {
    // No view model here takes assisted arguments, so the assisted map is empty.
    return Collections.EMPTY_MAP;
  }

  @Override
  public final Map getHiltViewModelMap() {
    // Keys must stay in step with ActivityComponentImpl.getHiltInternalFactoryFactory. Each value
    // is an uncached provider, so a lookup followed by get yields a new view model.
    Map providers = new java.util.LinkedHashMap(7);
    providers.put("app.core.BomCacheViewModel", bomCacheViewModelProvider);
    providers.put("app.contents.ReaderViewModel", contentsViewModelProvider);
    providers.put("app.covers.CoversViewModel", coversViewModelProvider);
    providers.put("prompt.PromptViewModel", promptViewModelProvider);
    providers.put("ch.woz.app.features.reader.droid.ReaderViewModel", droidReaderViewModelProvider);
    providers.put("settings.ui.SubscriptionViewModel", subscriptionViewModelProvider);
    providers.put("transferui.TransferViewModel", transferViewModelProvider);
    Map map = providers.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(providers);
    return LazyClassKeyMap.of(map);
  }

  /**
   * Dispatches on id to build one kind of object. The unchecked casts hold because each id is
   * paired in the constructor only with a field of the matching type; an id outside 0 to 11 throws
   * AssertionError.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonImpl;

    public final FragmentComponentImpl fragmentComponentImpl;

    public final int id;

    public SwitchingProvider(SingletonComponentImpl singletonImpl,
        FragmentComponentImpl fragmentComponentImpl, int id) {
      this.singletonImpl = singletonImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {
        case 0: {
          // Goes through the cached provider, so all BomCacheViewModels from this component share
          // one repository.
          BomCacheTransport bomCacheTransport = fragmentComponentImpl.bomCacheTransportProvider.get();
          return (T) new BomCacheViewModel(bomCacheTransport);
        }
        case 1: {
          // singletonImpl here and fragmentComponentImpl.singletonImpl are the same object, since
          // the constructor hands its own singleton to every provider. The API client and HTTP
          // client providers are double-checked, so each get below returns the same instance.
          ApiClient apiClient = singletonImpl.apiClientProvider.get();
          File file = singletonImpl.getNotificationCacheFile();
          DeviceType deviceType = singletonImpl.deviceTypeProvider.get();
          // This file, parser and hasher go to the repository and both fetchers; the cache
          // repository below gets its own parser and hasher.
          ScreenParser screenParser = new ScreenParser(deviceType);
          UrlHasher urlHasher = new UrlHasher();
          Freshness.MaxAge maxAge = new Freshness.MaxAge(600000L);
          SingletonComponentImpl owner = fragmentComponentImpl.singletonImpl;
          File cacheFile = owner.getNotificationCacheFile();
          DeviceType cacheDeviceType = owner.deviceTypeProvider.get();
          ScreenParser cacheScreenParser = new ScreenParser(cacheDeviceType);
          UrlHasher cacheUrlHasher = new UrlHasher();
          ApiClient cacheApiClient = owner.apiClientProvider.get();
          Authenticator authenticator = new Authenticator();
          HttpClient httpClient = owner.httpClientProvider.get();
          RemoteFiles remoteFiles = new RemoteFiles(httpClient);
          ApiClient remoteApiClient = owner.apiClientProvider.get();
          HttpClient remoteHttpClient = owner.httpClientProvider.get();
          // The cache repository reaches the network through a CachingEndpoint that combines the
          // API client, a new Authenticator, remote file access and a remote cache manager.
          RemoteCacheManager remoteCacheManager = new RemoteCacheManager(remoteApiClient, remoteHttpClient);
          CachingEndpoint cachingEndpoint = new CachingEndpoint(cacheApiClient, authenticator, remoteFiles, remoteCacheManager);
          CacheRepository cacheRepository = new CacheRepository(cacheFile, cacheScreenParser, cacheUrlHasher, cachingEndpoint);
          Context context = singletonImpl.appModule.app;
          SubscriptionSource subscriptionSource = singletonImpl.subscriptionSourceProvider.get();
          BomFetcher.Target.MainScreen mainScreen = BomFetcher.Target.MainScreen.INSTANCE;
          // The two fetchers share every argument except their target, which is the main screen
          // for one and the article map for the other.
          BomFetcher mainScreenFetcher = new BomFetcher(apiClient, file, screenParser, urlHasher, maxAge, mainScreen);
          BomFetcher.Target.ArticleMap articleMap = BomFetcher.Target.ArticleMap.INSTANCE;
          BomFetcher articleMapFetcher = new BomFetcher(apiClient, file, screenParser, urlHasher, maxAge, articleMap);
          // the cache repository is left out when the boolean resource is set
          CacheRepository fallback = context.getResources().getBoolean(2130968578) ? null : cacheRepository;
          // The repository gets the same file, parser, hasher and age limit that the fetchers use.
          return (T) new BomRepository(file, screenParser, urlHasher, maxAge, fallback, mainScreenFetcher, articleMapFetcher, subscriptionSource);
        }
        case 2: {
          ApiClient apiClient = singletonImpl.apiClientProvider.get();
          ContentsModule contentsModule = ContentsModule.INSTANCE;
          ContentsApi contentsApi = new ContentsApi(apiClient);
          // Built fresh for each view model, so every ContentsViewModel has its own endpoint; the
          // favourites store is also new each time but points at the same file.
          ContentsEndpoint contentsEndpoint = new ContentsEndpoint(contentsApi, null);
          FavoritesEndpoint favourites = singletonImpl.getFavouriteStore();
          return (T) new ContentsViewModel(contentsEndpoint, favourites);
        }
        case 3: {
          ApiClient apiClient = singletonImpl.apiClientProvider.get();
          CoversDecoder coversDecoder = singletonImpl.coversDecoderProvider.get();
          // The covers transport and repository are new for each view model, while the decoder,
          // transport factory and image factory come from singleton caches; both image-factory
          // gets return that one cached instance.
          DefaultCoversTransport coversTransport = new DefaultCoversTransport(apiClient, coversDecoder);
          CoverTransportFactory coverTransportFactory = singletonImpl.coverTransportFactoryProvider.get();
          CoverImageFactory coverImageFactory = singletonImpl.coverImageFactoryProvider.get();
          CoversRepository coversRepository = new CoversRepository(coversTransport, coverTransportFactory, coverImageFactory);
          // Cached per component, so all CoversViewModels here share one IssuesRequestFactory.
          CoversRepositoryFactory coversRepositoryFactory = fragmentComponentImpl.coversRepositoryFactoryProvider.get();
          CoverImageFactory viewModelImageFactory = singletonImpl.coverImageFactoryProvider.get();
          return (T) new CoversViewModel(coversRepository, coversRepositoryFactory, viewModelImageFactory);
        }
        case 4: {
          ApiUrlBuilder apiUrl = singletonImpl.apiUrlBuilderProvider.get();
          return (T) new IssuesRequestFactory(apiUrl);
        }
        case 5: {
          // Chain 5 → 6 → 7: the view model is new each time, but the source and the store behind
          // it are cached, so every PromptViewModel from this component works against one
          // MemoryPromptStore.
          PromptSource promptSource = fragmentComponentImpl.promptSourceProvider.get();
          return (T) new PromptViewModel(promptSource);
        }
        case 6: {
          ApiClient apiClient = singletonImpl.apiClientProvider.get();
          PromptStore promptStore = fragmentComponentImpl.promptStoreProvider.get();
          return (T) new ApiPromptSource(apiClient, promptStore);
        }
        case 7: {
          return (T) new MemoryPromptStore();
        }
        case 8: {
          // Same contents endpoint and favourites setup as id 2, plus the singleton-cached screen
          // factories.
          RectScreenFactory rectScreenFactory = singletonImpl.rectScreenFactoryProvider.get();
          ListScreenFactory listScreenFactory = singletonImpl.listScreenFactoryProvider.get();
          ApiClient apiClient = singletonImpl.apiClientProvider.get();
          ContentsModule contentsModule = ContentsModule.INSTANCE;
          ContentsApi contentsApi = new ContentsApi(apiClient);
          ContentsEndpoint contentsEndpoint = new ContentsEndpoint(contentsApi, null);
          FavoritesEndpoint favourites = singletonImpl.getFavouriteStore();
          return (T) new DroidReaderViewModel(rectScreenFactory, listScreenFactory, contentsEndpoint, favourites);
        }
        case 9: {
          SubscriptionSource subscriptionSource = singletonImpl.subscriptionSourceProvider.get();
          return (T) new SubscriptionViewModel(subscriptionSource);
        }
        case 10: {
          // Cached endpoint, so TransferViewModels from this component share one
          // DefaultTransferEndpoint.
          TransferEndpoint endpoint = fragmentComponentImpl.endpointProvider.get();
          return (T) new TransferViewModel(endpoint);
        }
        case 11: {
          SingletonComponentImpl owner = fragmentComponentImpl.singletonImpl;
          StorageModule storageModule = StorageModule.INSTANCE;
          LocalStorage localStorage = new LocalStorage();
          // The API client also serves as the downloader for remote storage.
          Downloader downloader = owner.apiClientProvider.get();
          RemoteStorage remoteStorage = new RemoteStorage(downloader);
          File externalFilesDir = owner.appModule.app.getExternalFilesDir(null);
          // getExternalFilesDir returns null when shared storage is unavailable; this then throws
          // NullPointerException and no endpoint is built.
          Objects.requireNonNull(externalFilesDir);
          return (T) new DefaultTransferEndpoint(localStorage, remoteStorage, externalFilesDir);
        }
        default: {
          throw new AssertionError(id);
        }
      }
    }
  }
}
