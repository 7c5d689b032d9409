package app.di;

/**
 * ActivityComponentImpl has to implement every interface listed here, including its c() method.
 */
public abstract class ActivityComponentBase implements home.HomeActivityInjector, reader.ActivityEntryPoint, lifecycle.ViewModelFactoryEntryPoint.ViewModelFactoryProvider, dagger.hilt.android.internal.managers.e_2.a_2, component.GeneratedComponent {
}
