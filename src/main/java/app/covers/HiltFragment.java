/*
 * Lets a CoversFragment take part in a Hilt fragment component. A single FragmentComponentManager
 * is created lazily, and the host context is wrapped once in that component's context wrapper. The
 * fragment returns the wrapper from getContext and installs it in its layout inflater, so views it
 * inflates see the component context. Both onAttach overloads share one flag so the injection step
 * runs only once, and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.covers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Androidx calls onAttach(Activity) from onAttach(Context) when a host activity exists, so
     * without this flag injection would run twice.
     */
    public boolean injected;
    public final Object lock;
    /**
     * Once true, getContext keeps returning the wrapper even after the fragment's own context is
     * gone.
     */
    public boolean contextAvailable = false;
    public HiltFragment() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override // components.ComponentHolder
    public final Object generatedComponent() {
        // The second null check under the lock ensures that two racing callers still create only
        // one manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach this returns null, unless contextAvailable was set earlier by
        // ensureComponentContext.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // This cast throws ClassCastException on attach for any subclass other than
            // CoversFragment.
            CoversFragment hiltFragmentB = (CoversFragment) this;
            ((covers.CoversViewModelComponent) generatedComponent()).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Reattaching to a different activity throws IllegalStateException, because the wrapper
        // cached from the first attach would point at the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            CoversFragment hiltFragmentB = (CoversFragment) this;
            ((covers.CoversViewModelComponent) generatedComponent()).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a component wrapper, so views inflated for this fragment
        // get the component context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // The wrapper is created only once; later attaches and getContext calls reuse it.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            ContextWrapper contextWrapperC = FragmentComponentManager.createContextWrapper(context, this);
            this.contextWrapper = contextWrapperC;
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
