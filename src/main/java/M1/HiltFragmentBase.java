/*
 * Hilt base class for SubscriptionFragment that wraps the fragment's context and injects fields on
 * attach. Each onAttach overload creates the context wrapper if needed and then injects once
 * through a lazily built FragmentComponentManager. The injected flag stops repeat injection. The
 * inflater and getContext hand out the wrapped context, and view model creation goes through
 * Hilt's default factories. onAttach(Context) is left open, so the subclass can act after calling
 * super, and the casts only succeed for SubscriptionFragment.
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

public abstract class HiltFragmentBase
        extends Fragment
        implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Becomes true before the first injection, so a later attach does not inject again.
     */
    public boolean injected = false;
    public boolean isHiltContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean z = true;
        // An existing wrapper must belong to the same activity; attaching to a different one fails
        // the precondition.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionFragmentComponent) generatedComponent()).inject((SubscriptionFragment) this);
        }
    }

    /**
     * Subclasses that override this must call super first, because injection happens here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionFragmentComponent) generatedComponent()).inject((SubscriptionFragment) this);
        }
    }

    /**
     * The inflater is cloned with a wrapped context, so views inflated for this fragment see that
     * context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater instantiation = super.onGetLayoutInflater(bundle);
        return instantiation.cloneInContext(FragmentComponentManager.createContextWrapper(instantiation, this));
    }

    /**
     * Only the first call builds the wrapper and records the context-fix flag; later calls reuse
     * them.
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
     * Returns null only when there is no host context and the recorded flag is not set; otherwise
     * it ensures the wrapper exists and returns it.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
