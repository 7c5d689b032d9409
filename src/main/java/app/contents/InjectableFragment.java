/*
 * Hilt base fragment that creates its dependency component lazily and injects the ContentsFragment
 * subclass once, on the first attach. getContext and the layout inflater are wrapped by
 * FragmentComponentManager, so views and lookups made through them can reach Hilt bindings.
 * injectIfNeeded creates the context wrapper once and it is then reused. The component manager is
 * created once under componentLock.
 */
package app.contents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager {
    /**
     * Created on first need and kept afterwards; onAttach(Activity) checks that a later attach
     * uses the same activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; getContext uses
     * it to decide whether to keep returning the wrapper once the base context is gone.
     */
    public boolean hasParentInjector;
    /**
     * volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a second injection when both onAttach overloads run, or when the fragment attaches
     * again.
     */
    public boolean injectionDone = false;

    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            Context superContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            this.hasParentInjector = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A wrapper made for one activity must not be reused with another one; the check throws
        // with the given message if it is.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((contents.ReaderViewModelComponent) generatedComponent()).injectContentsFragment((ContentsFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: the second null test under the lock stops two threads from
            // each creating a manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once super.getContext is null, the wrapper is still returned only when hasParentInjector
        // is set; otherwise this returns null.
        if (super.getContext() == null && !this.hasParentInjector) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt creates the ViewModels requested from this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt wrapper context, so views inflated by this fragment see
        // that context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((contents.ReaderViewModelComponent) generatedComponent()).injectContentsFragment((ContentsFragment) this);
        }
    }
}
