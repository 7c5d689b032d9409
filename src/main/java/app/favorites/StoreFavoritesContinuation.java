/*
 * Runs as the coroutine body that writes a Favorites value into the endpoint's file through Java
 * object serialization. create and invoke follow the suspend-lambda protocol: invoke builds a
 * fresh instance bound to the same endpoint and favourites, then runs invokeSuspend once with
 * Unit.
 */
package app.favorites;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import favorites.Favorites;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

@DebugMetadata(c = "ch.woz.app.features.favorites.droid.DroidFavoritesTransport$Endpoint$store$2", f = "DroidFavoritesTransport.kt", l = {}, m = "invokeSuspend")
public final class StoreFavoritesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Favorites $favorites;
    public final FavoritesEndpoint endpoint;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StoreFavoritesContinuation(endpoint, $favorites, continuation);
    }

    public StoreFavoritesContinuation(FavoritesEndpoint favoritesEndpoint, Favorites favorites, Continuation<? super StoreFavoritesContinuation> continuation) {
        super(2, (Continuation) continuation);
        endpoint = favoritesEndpoint;
        $favorites = favorites;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StoreFavoritesContinuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // A FileOutputStream opened without append truncates the file, so each store replaces
            // the whole earlier contents.
            ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(endpoint.file));
            Favorites favorites = this.$favorites;
            try {
                favorites.writeTo(stream);
            } catch (Throwable r0) {
                kotlin.io.CloseableKt.closeFinally(stream, r0);
                throw r0;
            }
            stream.close();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every throwable, checked IOException included, leaves unwrapped through sneakyThrow,
            // so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
