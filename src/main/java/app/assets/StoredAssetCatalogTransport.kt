/*
 * Builds a catalog request for each index path, and each request loads its endpoint result on the
 * IO dispatcher. The factory's equality depends only on its storage, so two factories over the
 * same storage compare equal.
 */
package app.assets

import app.storage.AssetStorage
import bom.cache.IndexPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultStoredAssetCatalogTransport(
    private val storage: AssetStorage = AssetStorage,
) : EndpointFactory {

    override fun createEndpoint(indexPath: IndexPath): ResultMapper {
        // A new request is made on every call, and the storage is not passed to it.
        return CatalogRequest(indexPath)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so an instance of a subclass is never equal to this
        // factory.
        if (javaClass != other?.javaClass) return false
        other as DefaultStoredAssetCatalogTransport
        return storage == other.storage
    }

    /**
     * Matches equals, which compares only the storage.
     */
    override fun hashCode(): Int = storage.hashCode()

    class CatalogRequest(
        val indexPath: IndexPath,
    ) : ResultMapper {

        override suspend fun apply(): Any? {
            // Runs loadEndpointResult on the IO dispatcher and returns whatever it yields.
            return withContext(Dispatchers.IO) {
                loadEndpointResult()
            }
        }
    }

    /** The stored catalog file of one BOM, as the Java load continuation reads it. */
    class Endpoint(@JvmField val indexPath: app.storage.StoredFile)
}
