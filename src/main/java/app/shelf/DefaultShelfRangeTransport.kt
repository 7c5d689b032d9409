/*
 * Creates range endpoints that each load one shelf by looking up its address in the shared store,
 * keeping only the first value emitted and pairing it with the range index.
 */
package app.shelf

import kotlinx.coroutines.flow.first

open class DefaultShelfRangeTransport(private val store: ShelfStore) : EndpointFactory {
    override fun createEndpoint(index: Int, details: ShelfAddress): RangeEndpoint {
        return Endpoint(index, details, this.store)
    }

    private class Endpoint(
        private val index: Int,
        private val address: ShelfAddress,
        private val store: ShelfStore,
    ) : RangeEndpoint {
        override suspend fun load(): ShelfData {
            val shelfResult = try {
                this.address.lookup(this.store).first()
            } catch (ex: ShelfLookupException) {
                // Only lookup failures are wrapped into the endpoint's not-found exception; any
                // other exception passes through unchanged.
                throw RangeEndpoint.NotFoundException("Shelf not found", ex)
            }

            return ShelfResult(shelfResult, this.index)
        }
    }
}
