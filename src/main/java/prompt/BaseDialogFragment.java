/*
 * Supplies this dialog fragment's dependency-injection component and wraps its default view-model
 * factory with Hilt's fragment factory, so subclasses get view models built from the app's
 * components. The component manager is only created when first asked for.
 */
package prompt;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Dialog fragment whose view models come from the app's components. */
public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    private volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the second null check inside the lock let
        // only one manager be created when threads race.
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
