/*
 * Second Hilt layer for the reader fragment, stacked on the HTML article host. It keeps its own
 * wrapper context, parent-context flag and injected flag, separate from the superclass fields. On
 * attach it creates that wrapper once and runs its own inject, and getContext returns this layer's
 * wrapper.
 */
package app.reader.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import ch.woz.app.features.reader.droid.ArticleHostHtmlFragment;
import ch.woz.app.features.reader.droid.ReaderFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltFragmentBase extends ArticleHostHtmlFragment {
  public ContextWrapper hiltContext2;
  public boolean hasParentContext2;
  public boolean injected2 = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.hiltContext2;
    // Rejects a re-attach to an activity other than the one this layer's wrapper was built for.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper2();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper2();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    return onGetLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override
  public final void inject() {
    if (!this.injected2) {
      this.injected2 = true;
      reader.HiltReaderEntry injector = (reader.HiltReaderEntry) generatedComponent();
      // Succeeds only when this instance is a ReaderFragment, and otherwise throws
      // ClassCastException.
      ReaderFragment fragment = (ReaderFragment) this;
      // Only checks that the component is present; no members are injected.
      injector.getClass();
    }
  }

  public final void ensureContextWrapper2() {
    if (this.hiltContext2 == null) {
      Context context = super.getContext();
      this.hiltContext2 = FragmentComponentManager.createContextWrapper(context, this);
      this.hasParentContext2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null once the base context is gone unless hasParentContext2 is set. Otherwise it
    // returns this layer's wrapper, creating it if needed.
    if (super.getContext() == null && !this.hasParentContext2) {
      return null;
    }
    ensureContextWrapper2();
    return this.hiltContext2;
  }
}
