package app.di;

/**
 * Holds only the singleton component and is returned by SingletonComponentImpl.c().
 */
public final class ActivityRetainedBuilderImpl {
  public final SingletonComponentImpl singletonImpl;

  public ActivityRetainedBuilderImpl(SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
  }
}
