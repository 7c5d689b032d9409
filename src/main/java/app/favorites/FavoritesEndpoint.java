package app.favorites;

import A0.H_2;

import O3.h_2;

import g4.Q_2;

import java.io.File;

/**
 * Owns the favourites file. store hands a StoreCoroutine bound to this endpoint, together with the
 * caller's continuation, to H_2.d.
 */
public final class FavoritesEndpoint {
    public final File file;
    public final StoreScope storeScope = new StoreScope();

    public final class StoreScope {
        public StoreScope() {
        }

        public final Object store(h_2 continuation) {
            n4.c_2 dispatcher = Q_2.a;
            return H_2.d(n4.b_2.d, new StoreCoroutine(FavoritesEndpoint.this, null), continuation);
        }
    }

    public FavoritesEndpoint(File file) {
        this.file = file;
    }
}
