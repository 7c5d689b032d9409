package app.purge

import app.layout.NetworkPolicy
import app.shelf.DefaultShelfTransport
import app.shelf.SheetAccessor
import app.shelf.ShelfContext
import bom.cache.CacheKeyFactory
import covers.DefaultCoversTransport

/**
 * Gathers the cache keys that are still referenced:
 * - keys of the covers loaded through [ShelfHolder.photoView], mapped with [CacheKeyFactory];
 * - keys of every sheet on the shelf loaded through [ShelfHolder.scrollView], each sheet
 *   loaded against [ShelfHolder.textView].
 */
class BomCachePurgeLoader(
    private val endpoint: ShelfHolder,
) {
    suspend operator fun invoke(): PurgeFileSelector {
        // These casts throw ClassCastException if the holder's members are not these concrete
        // types.
        val images = (endpoint.coversEndpoint as DefaultCoversTransport.Endpoint)
            .load(NetworkPolicy.Normal.instance)
            .let { cover ->
                LinkedHashSet<String>().also { dest ->
                    cover.subscribe(
                        ObjectKeyCollector(
                            endpoint.bomCacheKeyGenerator as CacheKeyFactory,
                            dest,
                        ),
                    )
                }
            }

        // Keys of every sheet on the shelf; a sheet that fails to load is skipped.
        val books = (endpoint.shelfEndpoint as DefaultShelfTransport.Endpoint).fetchShelves()
            .sheets
            .flatMap { sheet ->
                try {
                    val accessor = sheet.load(endpoint.shelfRangeTransport as ShelfContext)
                    accessor.load().let { page ->
                        LinkedHashSet<String>().also { holder ->
                            page.accept(UrlKeyCollector(endpoint.bomCacheKeyGenerator as CacheKeyFactory, holder))
                        }
                    }
                } catch (e: SheetAccessor.AccessException) {
                    // A sheet that cannot be accessed adds no keys instead of aborting the purge;
                    // other exceptions still propagate.
                    emptySet<String>()
                }
            }
        // The union drops duplicate keys, and the cover keys come before the sheet keys.
        return PurgeFileSelector(LinkedHashSet(images + books))
    }
}
