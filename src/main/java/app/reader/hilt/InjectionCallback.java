/*
 * Context-available callback that runs an activity's one-time injection step, chosen by a type
 * code fixed at construction. Type 0 handles a HiltActivityBase that is a ReaderActivity. Any
 * other type treats the activity as a BaseActivity and injects it as a HomeActivity.
 */
package app.reader.hilt;

import ch.woz.app.features.home.droid.HomeActivity;
import ch.woz.app.features.reader.droid.ReaderActivity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import home.HomeActivityInjector;

import main.BaseActivity;

/** Runs the one-time injection step of the reader or home activity once a context is available. */
public final class InjectionCallback implements OnContextAvailableListener {
  public final AppCompatActivity activity;
  public final int type;

  public InjectionCallback(AppCompatActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    switch (this.type) {
      case 0:
        {
          HiltActivityBase base = (HiltActivityBase) this.activity;
          // The activity's injected flag keeps the step to the first context-available event.
          if (!base.injected) {
            base.injected = true;
            reader.ActivityEntryPoint injector = (reader.ActivityEntryPoint) base.generatedComponent();
            ReaderActivity readerActivity = (ReaderActivity) base;
            // Only checks that the component is present; no members are injected.
            injector.getClass();
          }
          break;
        }
      default:
        {
          BaseActivity homeBase = (BaseActivity) this.activity;
          // This branch injects members through injectHomeActivity, guarded by the activity's own
          // flag. The HomeActivity cast fails for any other BaseActivity subclass.
          if (!homeBase.injected) {
            homeBase.injected = true;
            ((HomeActivityInjector) homeBase.generatedComponent()).injectHomeActivity((HomeActivity) homeBase);
          }
          break;
        }
    }
  }
}
