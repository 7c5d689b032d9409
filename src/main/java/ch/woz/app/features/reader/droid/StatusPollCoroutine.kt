/*
 * Reads the stored favorites once, publishes them as the initial status and remembers them in
 * resultRef. After that, any status that stays unchanged for 100 ms and differs from resultRef is
 * written back to storage on IO.
 */
package ch.woz.app.features.reader.droid

import favorites.Favorites
import ch.woz.app.features.reader.droid.ReaderViewModel.State.Favourite as Found
import app.favorites.storeFavorites
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/**
 * Loads the stored favorites, then saves every later change of the status after a short debounce.
 */
@Suppress("InjectDispatcher")
internal suspend fun CoroutineScope.pollStatus(viewModel: ReaderActivityViewModel) {
    var resultRef: Favorites? = null

    viewModel.favoritesEndpoint
        .storeScope
        .store()
        .let(::Found)
        .also {
            viewModel.statusState.value = it
            resultRef = it.favorites
        }

    viewModel.statusState
        .debounce(100L)
        .collectLatest { status ->
            if (status != resultRef) {
                // Once resultRef is cleared, every later non-null status passes the check and is
                // saved.
                resultRef = null

                // Only a Found status carries favorites to store, so other states are not saved.
                if (status is Found) {
                    withContext(Dispatchers.IO) {
                        viewModel.favoritesEndpoint.storeFavorites(status.favorites)
                    }
                }
            }
        }
}
