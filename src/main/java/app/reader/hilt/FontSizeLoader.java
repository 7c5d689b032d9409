/*
 * Suspending block that reads the saved font size from the settings preferences and maps it to a
 * FontSettings entry. invoke builds a fresh copy through create and runs its body at once. The
 * body never suspends, so it returns the entry directly.
 */
package app.reader.hilt;

import kotlin.jvm.functions.Function2;

import ch.woz.app.features.reader.droid.ReaderActivity;

import kotlin.coroutines.Continuation;

import fonts.FontSettings;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Loads the stored font size setting, falling back to medium. */
@DebugMetadata(c = "ch.woz.app.features.reader.droid.ReaderActivity$loadFontSize$2", f = "ReaderActivity.kt", l = {}, m = "invokeSuspend")
public final class FontSizeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ReaderActivity activity;

  public FontSizeLoader(ReaderActivity readerActivity, Continuation<? super FontSizeLoader> continuation) {
    super(2, (Continuation) continuation);
    this.activity = readerActivity;
  }

  @Override // app.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    return ((FontSizeLoader) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new FontSizeLoader(this.activity, (Continuation<? super FontSizeLoader>) continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the block was resumed with a failure result, before any preference is read.
    ResultKt.throwOnFailure(obj);
    // A missing key yields -1, and any negative value skips the lookup below.
    int fontSize = this.activity.getSharedPreferences("settings", 0).getInt("fontSize", -1);
    // Entries are compared by their size field in declaration order, so the first equal one wins.
    // A stored size that no entry has falls through to Medium.
    if (fontSize >= 0) {
      for (FontSettings fontSettings : FontSettings.entries) {
        if (fontSettings.size == fontSize) {
          return fontSettings;
        }
      }
    }
    return FontSettings.Medium;
  }
}
