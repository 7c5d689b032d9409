/*
 * Fragment-level component. It sets the fields of the auth, subscription, purchase and
 * file-view-model targets from singleton providers, and sends view-model factory lookups back to
 * its activity component. One ExternalFilesDirectory is cached per instance for file view models.
 */
package app.di;

import api.ApiClient;

import auth.Authenticator;

import base.FileStorage;

import cache.CacheDirectory;

import cachefiles.ExternalFilesDirectory;

import files.FileViewModel;

import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;

import purchase.PurchaseFragment;

import M1.AuthWebFragment;
import M1.SubscriptionFragment;

import app.product.DefaultProductPurchaseTransport;

import app.billing.BillingClientHolder;

import java.io.File;
import java.util.Objects;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
  public final SingletonComponentImpl singletonImpl;

  public final ActivityComponentImpl activityImpl;

  public final Provider<CacheDirectory> cacheDirProvider;

  public ViewModelComponentImpl(SingletonComponentImpl singletonImpl, ServiceComponentImpl serviceImpl,
      ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.activityImpl = activityImpl;
    // This cache is separate from the singleton's cache-dir provider, so file view models get a
    // different ExternalFilesDirectory object over the same folder.
    this.cacheDirProvider = SingleCheck.provider(new ExternalFilesDirProvider<>(singletonImpl));
  }

  @Override
  public final InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates so that fragments use the same view-model names as their activity; the activity
    // builds a new factory on each call.
    return activityImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public final void inject(AuthWebFragment authWebFragment) {
    authWebFragment.subscriptionSource = singletonImpl.subscriptionSourceProvider.get();
  }

  @Override
  public final void inject(SubscriptionFragment subscriptionFragment) {
    subscriptionFragment.subscriptionSource = singletonImpl.subscriptionSourceProvider.get();
  }

  @Override
  public final void injectDataViewModel(PurchaseFragment purchaseFragment) {
    ApiClient apiClient = singletonImpl.apiClientProvider.get();
    Authenticator authenticator = new Authenticator();
    // Both HTTP client gets return the same double-checked DefaultHttpClient; the authenticator,
    // file storage and billing holder are new for each injection.
    FileStorage fileStorage = new FileStorage(singletonImpl.httpClientProvider.get());
    BillingClientHolder billingClientHolder = new BillingClientHolder(singletonImpl.httpClientProvider.get());
    purchaseFragment.productPurchaseTransport = new DefaultProductPurchaseTransport(apiClient, authenticator, fileStorage.toHolder(), billingClientHolder);
  }

  /**
   * The contents and settings fragments get no fields set here.
   */
  @Override
  public final void injectContentsFragment(app.contents.ContentsFragment contentsFragment) {
  }

  @Override
  public final void injectFragment(settings.ui.SettingsFragment settingsFragment) {
  }

  @Override
  public final void injectFileViewModel(FileViewModel fileViewModel) {
    // All file view models injected through this component share one cached
    // ExternalFilesDirectory.
    fileViewModel.cacheDirectory = cacheDirProvider.get();
  }

  public static final class ExternalFilesDirProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonImpl;

    public ExternalFilesDirProvider(SingletonComponentImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      File externalFilesDir = singletonImpl.appModule.app.getExternalFilesDir(null);
      // Throws NullPointerException when shared storage is unavailable and getExternalFilesDir
      // returns null.
      Objects.requireNonNull(externalFilesDir);
      return (T) new ExternalFilesDirectory(externalFilesDir);
    }
  }
}
