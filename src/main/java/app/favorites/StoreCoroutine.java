/*
 * Runs as a two-argument suspend lambda that reads the favourites of its endpoint. invoke builds a
 * fresh copy bound to the given continuation through create, then runs invokeSuspend on that copy.
 * invokeSuspend rethrows a failed resume result and otherwise returns what
 * FavoritesStoreKt.readFavorites gives for the endpoint.
 */
package app.favorites;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Reads the bookmarks from the endpoint's favourites file (run by {@link FavoritesEndpoint.StoreScope#store}). */
public final class StoreCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FavoritesEndpoint endpoint;

    public StoreCoroutine(FavoritesEndpoint endpoint, Continuation<?> continuation) {
        super(2, (Continuation) continuation);
        this.endpoint = endpoint;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StoreCoroutine(endpoint, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is not kept, and each call gets its own instance, so one run's
        // continuation never mixes with another's.
        return ((StoreCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return FavoritesStoreKt.readFavorites(endpoint);
    }
}
