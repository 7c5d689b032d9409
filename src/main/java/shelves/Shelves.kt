package shelves

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.shelf.RangeRequest
import app.shelf.ShelfCache
import app.shelf.ShelfState
import app.shelf.ShelfViewModelEndpoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation
import shelf.ShelfUpdate

/** A request to load the shelf into the [ShelfViewModel] of [source]. */
open class ShelfRequest(@JvmField val source: ViewModelStoreOwner)

/** Loads the shelf for a request (the home activity). */
interface ShelfLoadListener {
    fun loadShelves(request: ShelfRequest)
}

/** Hears what the user does with an issue on the shelf (the home activity). */
interface ShelfListener {
    fun onShelfUpdate(event: ShelfUpdate)
}

/** Holds the shelf shown by one screen and the job loading it. */
class ShelfViewModel : ViewModel() {
    @JvmField var loadJob: Job? = null
    val cache = ShelfCache()
    val state = MutableStateFlow<ShelfState?>(null)
}

object ShelfLoader {
    @JvmStatic
    fun create(source: ViewModelStoreOwner): ShelfViewModel = ViewModelProvider(source)[ShelfViewModel::class.java]
}

/** Loads the catalog's sheets, then the contents of every sheet, into [shelf]. */
class ShelfLoadJob(
    private val endpoint: ShelfViewModelEndpoint,
    private val shelf: ShelfViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        endpoint.loadPlaceholders(shelf.cache).collect { shelf.state.value = it }
        val sheets = shelf.state.value?.sheets ?: return
        val ranges = sheets.mapIndexed { index, sheet -> RangeRequest(index, sheet.address) }
        endpoint.loadDetails(ranges, shelf.cache).collect { loaded ->
            shelf.state.value = shelf.state.value?.combine(loaded) ?: loaded
        }
    }
}
