/*
 * Hilt-enabled base for the HTML article host fragment, with injection placed in an overridable
 * inject method. Both onAttach overloads create the context wrapper once and then call inject.
 * getContext and the layout inflater hand out that wrapper, so the fragment and its inflated views
 * see the wrapped context.
 */
package app.reader.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ch.woz.app.features.reader.droid.ArticleHostHtmlFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {
  public ContextWrapper hiltContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;
  public boolean hasParentContext;

  @Override // components.ComponentManager
  public final Object generatedComponent() {
    // Creates one FragmentComponentManager lazily with double-checked locking, and the volatile
    // field lets other threads see the finished instance.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.hiltContext;
    // Rejects a re-attach to an activity other than the one the existing wrapper was built for,
    // throwing IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    return onGetLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  public final void ensureContextWrapper() {
    if (this.hiltContext == null) {
      Context context = super.getContext();
      this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
      this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Not final, so subclasses can substitute their own step, as HiltFragmentBase does. Here the
   * injected flag limits the casts to the first call.
   */
  public void inject() {
    if (!this.injected) {
      this.injected = true;
      // Throws ClassCastException if the generated component or this fragment is not of the
      // expected type.
      reader.HiltReaderComponent injector = (reader.HiltReaderComponent) generatedComponent();
      ArticleHostHtmlFragment fragment = (ArticleHostHtmlFragment) this;
      // Only checks that the component is present; no members are injected.
      injector.getClass();
    }
  }

  @Override
  public Context getContext() {
    // While detached, returns null unless hasParentContext, taken from FragmentGetContextFix when
    // the wrapper was created, keeps the wrapper in use.
    if (super.getContext() == null && !this.hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return this.hiltContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
