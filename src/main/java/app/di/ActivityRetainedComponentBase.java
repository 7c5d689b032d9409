/*
 * Gathers the application-level interfaces, including AppInjector and the retained-builder entry
 * point, that SingletonComponentImpl implements.
 */
package app.di;

public abstract class ActivityRetainedComponentBase implements AppInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent {
}
