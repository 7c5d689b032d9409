package app.favorites;

import I3.k_2;
import I3.w_2;

import O3.e_2;
import O3.h_2;

import W3.p_2;

import g4.C_2;

import app.favorites.api.Favorites;

import app.covers.RefreshCallback;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

@e_2(c = "ch.woz.app.features.favorites.droid.DroidFavoritesTransport$Endpoint$store$2", f = "DroidFavoritesTransport.kt", l = {}, m = "invokeSuspend")
public final class StoreFavoritesContinuation extends h_2 implements p_2 {
    public final Favorites $favorites;
    public final FavoritesEndpoint endpoint;

    @Override
    public final M3.e_2 l(M3.e_2 continuation, Object obj) {
        return new StoreFavoritesContinuation(endpoint, $favorites, continuation);
    }

    public StoreFavoritesContinuation(FavoritesEndpoint favoritesEndpoint, Favorites favorites, M3.e_2<? super StoreFavoritesContinuation> continuation) {
        super(2, (M3.e_2) continuation);
        endpoint = favoritesEndpoint;
        $favorites = favorites;
    }

    @Override
    public final Object h(Object obj, Object continuation) {
        C_2 coroutineScope = (C_2) obj;
        return ((StoreFavoritesContinuation) l((M3.e_2) continuation, coroutineScope)).n(w_2.a);
    }

    @Override
    public final Object n(Object result) {
        try {
            k_2.b(result);
            ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(endpoint.file));
            Favorites favorites = this.$favorites;
            try {
                favorites.writeTo(new RefreshCallback(stream));
            } catch (Throwable r0) {
                T3.a_2.b(stream, r0);
                throw r0;
            }
            stream.close();
            return w_2.a;
        } catch (Throwable thrown) {
            // Lets checked exceptions such as IOException leave n even though n declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
