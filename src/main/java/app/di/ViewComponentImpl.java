/*
 * Fragment-level builder made by ActivityComponentImpl. The fragment passed in is not stored, and
 * each build yields a new ViewModelComponentImpl tied to the same singleton, retained and activity
 * components.
 */
package app.di;

public final class ViewComponentImpl implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final SingletonComponentImpl singletonImpl;

  public final ServiceComponentImpl serviceImpl;

  public final ActivityComponentImpl activityImpl;

  public ViewComponentImpl(SingletonComponentImpl singletonImpl, ServiceComponentImpl serviceImpl,
      ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.serviceImpl = serviceImpl;
    this.activityImpl = activityImpl;
  }

  @Override
  public final ViewComponentImpl fragment(androidx.fragment.app.Fragment fragment) {
    return this;
  }

  @Override
  public final ViewModelComponentImpl build() {
    return new ViewModelComponentImpl(singletonImpl, serviceImpl, activityImpl);
  }
}
