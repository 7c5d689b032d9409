package app.purge

import app.layout.NetworkPolicy
import bom.cache.FileCacheKey

/**
 * Gathers the set of referenced asset paths from two sources:
 * - the cover images of every entry in [PurgeContext.imageCache], loaded through
 *   [PurgeContext.coverTransport];
 * - the asset catalogs of the existing [PurgeContext.cacheFiles], read via
 *   [PurgeContext.assetCatalogTransport] and resolved against [PurgeContext.assetStore].
 */
class AssetsPurgeLoader(
    private val endpoint: PurgeContext,
) {
    suspend operator fun invoke(): PurgeFileSelector {
        // Insertion order keeps paths in discovery order, and a path shared by several covers or
        // catalogs is kept once.
        val keep = LinkedHashSet<String>()

        endpoint.imageCache
            .load(NetworkPolicy.Normal.instance)
            .images
            .forEach { image ->
                val cover = image.load(endpoint.coverTransport).fetch(NetworkPolicy.Normal.instance)
                val collected = PurgeHelpers.collectToSet(cover)
                keep += collected
            }

        // Cache files missing from disk are skipped, so a catalog endpoint is created only for
        // existing files.
        endpoint.cacheFiles.filter { it.exists() }.forEach { file ->
            val catalog = endpoint.storedAssetCatalogTransport
                .createEndpoint(FileCacheKey.fromFile(file))()
            keep += catalog.withPrefix(endpoint.assetStore).paths
        }
        return PurgeFileSelector(keep)
    }
}
