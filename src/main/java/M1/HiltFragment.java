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
 * Hilt base for AuthWebFragment. It casts this to AuthWebFragment when injecting, so no other
 * subclass can use it.
 */
public abstract class HiltFragment extends androidx.fragment.app.h_2 implements F3.b_2 {
    public boolean injected = false;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;
    public volatile e_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public final void L(Activity activity) {
        boolean z = true;
        this.G = true;
        ViewComponentManager$FragmentContextWrapper viewComponentFragment = this.contextWrapper;
        // Attaching again to a different activity fails the check, because the context wrapper
        // keeps the first context.
        if (viewComponentFragment != null && e_2.b(viewComponentFragment) != activity) {
            z = false;
        }
        Checks.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both attach paths run this. The injected flag ensures field injection happens only once.
        injectIfNeeded();
        if (!injected) {
            injected = true;
            ((AuthWebFragmentComponent) k()).inject((AuthWebFragment) this);
        }
    }

    @Override
    public final void M(Context context) {
        super.M(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            ((AuthWebFragmentComponent) k()).inject((AuthWebFragment) this);
        }
    }

    @Override
    public final LayoutInflater S(Bundle bundle) {
        LayoutInflater inflater = super.S(bundle);
        // Views inflated here get a context wrapper tied to this fragment instead of the plain
        // inflater context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // Created once. isHiltContext is taken from the same base context at that moment.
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
        // Hands out the wrapper, never the raw context. Returns null only when there is no base
        // context and the flag is unset.
        if (super.w() != null || this.isHiltContext) {
            injectIfNeeded();
            return this.contextWrapper;
        }

        return null;
    }

    @Override
    public final V_2.b_2 y() {
        // The default view-model factory is passed through ViewModelFactories with this fragment.
        return ViewModelFactories.forFragment(this, super.y());
    }
}
