/*
 * Gathers the view-model-map entry point and Hilt's ViewModelComponent that FragmentComponentImpl
 * implements.
 */
package app.di;

public abstract class FragmentComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
