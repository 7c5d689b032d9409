/*
 * Hilt base class for AuthWebFragment that wraps the fragment's context and injects fields on
 * attach. Both onAttach overloads create the context wrapper if needed. They then inject through a
 * lazily built FragmentComponentManager, and the injected flag keeps a second attach from
 * injecting again. getContext and the layout inflater hand out the wrapped context, and view model
 * creation goes through Hilt's default factories. The casts in onAttach only succeed when the
 * subclass is AuthWebFragment.
 */
package M1;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Becomes true before the first injection, so later attaches skip it.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean isHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper viewComponentFragment = this.contextWrapper;
        // Re-attaching is accepted only to the activity the existing wrapper was built from; any
        // other activity fails the precondition.
        if (viewComponentFragment != null && FragmentComponentManager.findActivity(viewComponentFragment) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            ((AuthWebFragmentComponent) generatedComponent()).inject((AuthWebFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            ((AuthWebFragmentComponent) generatedComponent()).inject((AuthWebFragment) this);
        }
    }

    /**
     * Views inflated for this fragment get a clone of the inflater whose context is wrapped for
     * this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The wrapper is built once, from the fragment's own context, and the context-fix flag is
     * recorded at the same moment; later calls keep the first wrapper.
     */
    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Creates the component manager once, guarded by double-checked locking
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    /**
     * The wrapper is returned while the fragment has a host context, or after that when the flag
     * recorded in injectIfNeeded is set. Otherwise null is returned, as a plain fragment would do.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() != null || this.isHiltContext) {
            injectIfNeeded();
            return this.contextWrapper;
        }

        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
