/*
 * Gives a fragment Hilt support. It lazily builds one FragmentComponentManager per fragment and
 * wraps the host context, so getContext and the layout inflater hand out the wrapped context.
 * Default view-model creation is routed through Hilt's factory. On the first onAttach, through
 * either overload, it fetches the generated component and casts it to
 * bom.BomCacheViewModelComponent and this fragment to bomcache.BomCacheStateFragment. Attaching
 * any other subclass therefore throws ClassCastException. The injected flag keeps that step to one
 * run per instance.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/*
 * Abstract base Fragment class for Hilt-enabled fragments.
 * Inherit this class to define an injectable fragment.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object that guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Wrapped host context, built once by initializeContext and then reused by getContext and
     * later attaches.
     */
    public ContextWrapper fragmentContextWrapper;

    /**
     * Set from the FragmentGetContextFix flag check. When it is true, getContext keeps returning
     * the wrapper even after super.getContext() has become null.
     */
    public boolean contextInitialized;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that both saw null from building
        // two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        // Flags the lifecycle call as handled
        super.onAttach(activity);

        ContextWrapper wrapper = fragmentContextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity, so re-attaching
        // to a different activity fails this check with the given message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        // Both overloads may run for one attach, so this flag makes the component fetch and casts
        // run only once per instance.
        if(!injected) {
            injected = true;
            bom.BomCacheViewModelComponent injector = (bom.BomCacheViewModelComponent) generatedComponent();
            bomcache.BomCacheStateFragment fragment = (bomcache.BomCacheStateFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Unlike the Activity overload, this path does not check an existing wrapper against the
        // new host.
        initializeContext();
        if(!injected) {
            injected = true;
            bom.BomCacheViewModelComponent injector = (bom.BomCacheViewModelComponent) generatedComponent();
            bomcache.BomCacheStateFragment fragment = (bomcache.BomCacheStateFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a Hilt context wrapper, so views inflated for this fragment
        // see the wrapped context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /* Creates the context wrapper on first use */
    public final void initializeContext() {
        // Only the first call builds the wrapper and reads the flag. Later calls keep both values,
        // even if the host context changes.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before the first attach, super.getContext() is null and contextInitialized is
        // still false, so null comes back and no wrapper is built.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeContext();
        return fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands Hilt the standard factory as the delegate, so the returned factory can serve Hilt
        // view models as well as plain ones.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
