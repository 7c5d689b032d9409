/*
 * Builds the retained-level component from the singleton one; the saved-state holder is accepted
 * for the builder contract but not stored, and each build yields a new ServiceComponentImpl.
 */
package app.di;

public final class ActivityRetainedBuilderImpl implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  public final SingletonComponentImpl singletonImpl;

  public ActivityRetainedBuilderImpl(SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
  }

  @Override
  public final ActivityRetainedBuilderImpl savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
    return this;
  }

  @Override
  public final ServiceComponentImpl build() {
    return new ServiceComponentImpl(singletonImpl);
  }
}
