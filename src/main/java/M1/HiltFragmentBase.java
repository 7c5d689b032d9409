package M1;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.V_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.e_2;

import A3.FragmentContextFix;

import C3.ViewModelFactories;

import g4.Checks;

/**
 * Hilt base for SubscriptionFragment. It casts this to SubscriptionFragment when injecting, so no
 * other subclass can use it.
 */
public abstract class HiltFragmentBase
        extends androidx.fragment.app.h_2
        implements F3.b_2 {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isHiltContext;

    @Override
    public final void L(Activity activity) {
        this.G = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean z = true;
        // Attaching again to a different activity fails the check, because the wrapper stays bound
        // to the first context.
        if (contextWrapper != null && e_2.b(contextWrapper) != activity) {
            z = false;
        }
        Checks.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before injection. The injected flag keeps the two attach paths
        // from injecting twice.
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionFragmentComponent) k()).inject((SubscriptionFragment) this);
        }
    }

    @Override
    public void M(Context context) {
        super.M(context);
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionFragmentComponent) k()).inject((SubscriptionFragment) this);
        }
    }

    @Override
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater instantiation = super.S(bundle);
        // Views inflated here get a context wrapper tied to this fragment.
        return instantiation.cloneInContext(new ViewComponentManager$FragmentContextWrapper(instantiation, this));
    }

    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // Built only on the first call. Later attaches reuse it and leave isHiltContext
            // unchanged.
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.w(), this);
            this.isHiltContext = FragmentContextFix.isEnabled(super.w());
        }
    }

    // Creates the component manager once, guarded by double-checked locking
    @Override
    public final Object k() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new e_2(this);
                }
            }
        }
        return this.componentManager.k();
    }

    @Override
    public final Context w() {
        // Returns null only when there is no base context and the flag is unset. Otherwise it
        // returns the wrapper.
        if (super.w() == null && !this.isHiltContext) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public final V_2.b_2 y() {
        // The default view-model factory is passed through ViewModelFactories with this fragment.
        return ViewModelFactories.forFragment(this, super.y());
    }
}
