package app.di;

/**
 * Through AppInjector, SingletonComponentImpl is the component that injects App when the
 * application starts.
 */
public abstract class ActivityRetainedComponentBase implements AppInjector, contextfix.FragmentContextFix.FixEntryPoint, dagger.hilt.android.internal.managers.c_2.a_2, component.GeneratedComponent {
}
