package app.di;

public final class ViewWithFragmentHolder {
  public final SingletonComponentImpl singletonImpl;

  public final ServiceComponentImpl serviceImpl;

  public ViewWithFragmentHolder(SingletonComponentImpl singletonImpl,
      ServiceComponentImpl serviceImpl) {
    this.singletonImpl = singletonImpl;
    this.serviceImpl = serviceImpl;
  }
}
