package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.h_2;
import androidx.lifecycle.V_2;

import app.checks.Preconditions;
import app.component.ComponentManager;
import app.fragmentfix.FragmentContextFix;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.e_2;

/*
 * Abstract base Fragment class for Hilt-enabled fragments.
 * Inherit this class to define an injectable fragment.
 */
public abstract class BaseHiltFragment extends h_2 implements ComponentManager {

    public volatile e_2 componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager$FragmentContextWrapper fragmentContextWrapper;

    public boolean contextInitialized;

    public boolean injected = false;

    /**
     * Double-checked locking. The volatile field lets later calls skip the lock once the manager
     * exists.
     */
    @Override
    public final Object k() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e_2(this);
                }
            }
        }
        return componentManager.k();
    }

    @Override
    public final void L(Activity activity) {
        // Flags the lifecycle call as handled
        G = true;

        // Attaching again is allowed only with the same activity the existing wrapper was built
        // from.
        ViewComponentManager$FragmentContextWrapper wrapper = fragmentContextWrapper;
        Preconditions.checkState(
                wrapper == null || e_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        // This flag limits injection to once, whichever attach path runs first.
        if(!injected) {
            injected = true;
            // Both casts assume the component is a ContentFragmentInjector and this is a
            // ContentFragment. Otherwise they throw ClassCastException.
            ContentFragmentInjector injector = (ContentFragmentInjector) k();
            ContentFragment fragment = (ContentFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void M(Context context) {
        super.M(context);

        initializeContext();
        if(!injected) {
            injected = true;
            ContentFragmentInjector injector = (ContentFragmentInjector) k();
            ContentFragment fragment = (ContentFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater S(Bundle savedInstanceState) {
        LayoutInflater inflater = super.S(savedInstanceState);
        // Views inflated through this inflater get a context wrapper that holds this fragment.
        return inflater.cloneInContext(
                new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    /* Creates the context wrapper on first use */
    public final void initializeContext() {
        // The wrapper is built only once, so later calls keep the first base context.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper =
                    new ViewComponentManager$FragmentContextWrapper(super.w(), this);
            contextInitialized = FragmentContextFix.isDisabled(super.w());
        }
    }

    @Override
    public final Context w() {
        // With no base context and the flag unset, this returns null instead of a wrapper around
        // null.
        if (super.w() == null && !contextInitialized) {
            return null;
        }
        initializeContext();
        return fragmentContextWrapper;
    }

    @Override
    public final V_2.b_2 y() {
        return ViewModelFactories.getFragmentFactory(this, super.y());
    }
}
