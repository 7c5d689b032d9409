package app.favorites;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

import java.io.File;

/**
 * Binds favourites storage to a file and offers a suspending store call. The call uses withContext
 * to move the write onto the IO dispatcher, so the calling coroutine suspends until the write
 * finishes.
 */
public final class FavoritesEndpoint {
    public final File file;
    public final StoreScope storeScope = new StoreScope();

    public final class StoreScope {
        public StoreScope() {
        }

        public final Object store(Continuation<? super favorites.Favorites> continuation) {
            return BuildersKt.withContext(Dispatchers.getIO(), new StoreCoroutine(FavoritesEndpoint.this, null), continuation);
        }
    }

    public FavoritesEndpoint(File file) {
        this.file = file;
    }
}
