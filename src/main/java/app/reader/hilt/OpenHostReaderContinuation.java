/*
 * Continuation state for the suspending openHostReaderFragment call on the reader activity. It
 * holds the article, result and label across a suspension. invokeSuspend re-enters
 * openHostReaderFragment with itself.
 */
package app.reader.hilt;

import app.issue.refs.Article;

import ch.woz.app.features.reader.droid.ReaderActivity;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "ch.woz.app.features.reader.droid.ReaderActivity",
    f = "ReaderActivity.kt",
    l = {236},
    m = "openHostReaderFragment")
public final class OpenHostReaderContinuation extends BaseContinuationImpl {
  public final ReaderActivity activity;
  public Article article;
  public Object result;
  public int label;

  public OpenHostReaderContinuation(ReaderActivity readerActivity, BaseContinuationImpl baseContinuationImpl) {
    super(baseContinuationImpl);
    this.activity = readerActivity;
  }

  @Override
  public final kotlin.coroutines.CoroutineContext getContext() {
    return getCompletion().getContext();
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the top bit of label before re-entering, and passes null for the article, so the call
    // works from the state stored in this object.
    this.label |= 0x80000000;
    return ReaderActivity.openHostReaderFragment(this.activity, null, this);
  }
}
