package app.di;

/**
 * Each interface listed here has to be implemented by ServiceComponentImpl.
 */
public abstract class ServiceComponentBase implements entry.ServiceEntryPoint, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, component.GeneratedComponent {
}
