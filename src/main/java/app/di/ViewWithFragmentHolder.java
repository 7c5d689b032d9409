/*
 * View-model-level builder that ActivityComponentImpl makes for its factory. The saved-state
 * handle and lifecycle are accepted and dropped, returning this for chaining, and each build
 * yields a new FragmentComponentImpl with its own cached helpers.
 */
package app.di;

public final class ViewWithFragmentHolder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final SingletonComponentImpl singletonImpl;

  public final ServiceComponentImpl serviceImpl;

  public ViewWithFragmentHolder(SingletonComponentImpl singletonImpl,
      ServiceComponentImpl serviceImpl) {
    this.singletonImpl = singletonImpl;
    this.serviceImpl = serviceImpl;
  }

  @Override
  public final ViewWithFragmentHolder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
    return this;
  }

  @Override
  public final ViewWithFragmentHolder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public final FragmentComponentImpl build() {
    return new FragmentComponentImpl(singletonImpl, serviceImpl);
  }
}
