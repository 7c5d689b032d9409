package app.favorites

import ch.woz.app.models.Favourite
import favorites.Favorites
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.io.ObjectInputStream

/** Reads the bookmarks from the favourites file; no file yet gives none. */
fun readFavorites(endpoint: FavoritesEndpoint): Favorites {
    val file = endpoint.file
    if (!file.exists()) return DefaultFavorites(emptyList())
    @Suppress("UNCHECKED_CAST")
    val list = ObjectInputStream(FileInputStream(file)).use { it.readObject() as List<Favourite> }
    return DefaultFavorites(list)
}

/** Writes the bookmarks to the favourites file. */
@Suppress("UNCHECKED_CAST")
suspend fun FavoritesEndpoint.storeFavorites(favorites: Favorites) =
    withContext(Dispatchers.IO, StoreFavoritesContinuation(this, favorites, null) as suspend CoroutineScope.() -> Unit)
