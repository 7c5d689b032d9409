/*
 * Gathers the injector and entry-point interfaces that ActivityComponentImpl must satisfy, so one
 * activity-level object can stand behind each of them.
 */
package app.di;

public abstract class ActivityComponentBase implements home.HomeActivityInjector, reader.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
}
