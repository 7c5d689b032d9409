/*
 * Builds the reader's page renderer. Each call stores a new coroutine dispatcher on the activity,
 * backed by a one-thread scheduled pool wrapped so it cannot be reconfigured, and pairs that
 * dispatcher with the activity's bitmap cache.
 */
package app.reader.hilt;

import app.functions.Function0;
import app.pdf.render.BitmapPool;
import app.pdf.render.PageRenderer;

import ch.woz.app.features.reader.droid.ReaderActivity;

import kotlinx.coroutines.ExecutorsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Sets up the reader's single-thread dispatcher and creates the page renderer over its bitmap cache. */
public final class BitmapCacheProvider implements Function0 {
  public final ReaderActivity activity;

  public BitmapCacheProvider(
          ReaderActivity readerActivity) {
    this.activity = readerActivity;
  }

  @Override // app.functions.Function0
  public final Object invoke() {
    int stable = ReaderActivity.STABLE;
    AtomicInteger atomicInteger = new AtomicInteger();
    // Overwrites the activity's job field on every call, and the renderer below is handed this
    // same dispatcher.
    this.activity.job =
        ExecutorsKt.from(
            Executors.unconfigurableExecutorService(Executors.newScheduledThreadPool(1, new WorkerThreadFactory())));
    ReaderActivity readerActivity = this.activity;
    BitmapPool bitmapPool = readerActivity.bitmapCache;
    if (bitmapPool != null) {
      return new PageRenderer(this.activity.job, bitmapPool);
    }
    // If bitmapCache was never set, throwUninitializedProperty always throws, so the following
    // throw null is never reached.
    Intrinsics.throwUninitializedProperty("bitmapCache");
    throw null;
  }
}
