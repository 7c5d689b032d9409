/*
 * Emits cached covers first, then the freshly loaded covers merged with the cache, then one update
 * per cover detail load. Every update is saved to the store before it is emitted.
 */
package covers

import app.layout.NetworkPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<Covers>.loadCovers(
    store: CoversStore,
    endpoints: CoversRepository.EndpointState,
    networkPolicy: NetworkPolicy,
) {
    val storeHit = store.covers

    storeHit?.let { emit(it) }

    // When there is a cache hit, the cached value merges the network result, and the merged value
    // is stored and emitted.
    val covers = endpoints.coversEndpoint.load(networkPolicy)
        .let { loaded -> storeHit?.mergeWith(loaded) ?: loaded }
        .also { store.mergeWith(it) }
        .also { emit(it) }

    // Available images first, then the remaining ones without duplicates.
    val coverUrls = covers.availableImages + (covers.images - covers.availableImages)

    var lastCovers = covers
    var error: Throwable? = null

    // Only the last failure is kept, so a later error replaces an earlier one, while successes
    // keep building up in lastCovers.
    channelFlow { launchCoverLoads(coverUrls, endpoints, networkPolicy) }
        .flowOn(Dispatchers.IO)
        .collect { item ->
            item.onSuccess { cover ->
                lastCovers = lastCovers.withDetails(listOf(cover))
            }.onFailure { error = it }

            store.mergeWith(lastCovers)

            emit(lastCovers)
        }

    // Thrown only after every load has finished and been emitted, so collectors get all partial
    // results before the error.
    error?.let { throw it } 
}
