/*
 * Decides whether a cache entry is among the favourites. invoke casts its untyped arguments to an
 * entry, a favourite state and a continuation, stores the first two in a fresh instance and runs
 * invokeSuspend right away. The answer is true only when the entry is non-null, the state is the
 * Favourited case and its favourites contain the entry's id.
 */
package ch.woz.app.features.reader.droid;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend lambda telling whether the issue entry is among the favourites
 * 
 * @see ReaderActivityViewModel
 */
@SuppressWarnings("ClassName")
@DebugMetadata(
        c = "ch.woz.app.features.reader.droid.ReaderActivityViewModel$issueContainsFavorite$1",
        f = "ReaderActivityViewModel.kt",
        l = {},
        m = "invokeSuspend")
public final class IssueFavoriteCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {


    @Override
    public final Object invoke(
            final Object favourites, final Object favouriteState, final Object uContinuation) {
        // A wrong argument type fails here with a ClassCastException, while null passes the cast
        // and is handled in invokeSuspend.
        CacheRequest.Entry entry = (CacheRequest.Entry) favourites;
        ReaderViewModel.FavouriteState state = (ReaderViewModel.FavouriteState) favouriteState;
        Continuation continuation = (Continuation) uContinuation;
        // The arity 3 counts the two inputs plus the continuation.
        IssueFavoriteCoroutine coroutine = new IssueFavoriteCoroutine(3, continuation);
        coroutine.favourite = entry;
        coroutine.issueState = state;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object getResult) {
        ResultKt.throwOnFailure(getResult);
        CacheRequest.Entry issue = this.favourite;
        ReaderViewModel.FavouriteState state = this.issueState;
        // Example: a Favourited state whose favourites hold the entry's id gives true. The same
        // entry with any other FavouriteState, or a null entry, gives false without the ids being
        // looked at.
        return issue != null && state instanceof ReaderViewModel.FavouriteState.Favourited
                ? ((ReaderViewModel.FavouriteState.Favourited) state).favourites.contains(issue.id)
                : false;
    }

    public CacheRequest.Entry favourite;

    public ReaderViewModel.FavouriteState issueState;

    public IssueFavoriteCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
