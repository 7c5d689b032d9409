/*
 * Combines a reader state, a page source and a favourite state into one result. invoke builds a
 * fresh instance for each call, stores the three inputs in its fields and runs invokeSuspend at
 * once. invokeSuspend returns whatever the reader state's transform gives for a ContentsRequest
 * made from the other two inputs, straight back to the caller of invoke.
 */
package ch.woz.app.features.reader.droid;

import reader.ContentsRequest;

import app.contents.transport.ContentsViewModel;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend lambda combining the reader state, the page source and the favourite state into the
 * contents
 * 
 * @see ReaderActivityViewModel
 */
@DebugMetadata(
        c = "ch.woz.app.features.reader.droid.ReaderActivityViewModel$contents$1",
        f = "ReaderActivityViewModel.kt",
        l = {},
        m = "invokeSuspend")
@SuppressWarnings("ClassName")
public final class ContentsCoroutine extends SuspendLambda
    implements Function4<
            ReaderViewModel.ReaderState,
            ReaderViewModel.PageSource, 
            ReaderViewModel.FavouriteState, 
            Continuation<? super ContentsViewModel>, 
            Object
        > {

    @Override
    public final Object invoke(
            final ReaderViewModel.ReaderState readerState1,
            final ReaderViewModel.PageSource pageSource,
            final ReaderViewModel.FavouriteState favourite,
            final Continuation<? super ContentsViewModel> uContinuation) {
        
        // A new instance per call keeps the inputs of separate calls apart; the arity 4 counts the
        // three inputs plus the continuation.
        ContentsCoroutine coroutine = new ContentsCoroutine(4, uContinuation);
        coroutine.collector = readerState1;
        coroutine.contents = pageSource;
        coroutine.issue = favourite;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object getResult) {
        // Rethrows if the value passed in is a failure; invoke passes Unit, so this first run goes
        // on.
        ResultKt.throwOnFailure(getResult);
        // The reader state does the combining, while the page source and favourite state travel
        // inside the request.
        return collector.transform(
                new ContentsRequest(
                        contents,
                        issue
                )
        );
    }

    // Holds the reader state, set by invoke before invokeSuspend reads it.
    public ReaderViewModel.ReaderState collector;

    // Holds the page source, passed on as the request's first argument.
    public ReaderViewModel.PageSource contents;

    // Holds the favourite state, passed on as the request's second argument.
    public ReaderViewModel.FavouriteState issue;

    public ContentsCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
