package app.purge

import app.cover.CoverDetailView
import app.cover.CoverImageAddress
import app.cover.CoverSupplement
import app.cover.CoverTeaser
import app.cover.SupplementView
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

/**
 * [CoverDetailView] and [SupplementView] that collects the relative path of every
 * [CoverImageAddress] it is shown into [paths], in discovery order.
 *
 * All other members are no-ops; the mutex guards concurrent additions.
 */
class PathCollector(
    private val paths: LinkedHashSet<String>,
) : PurgeCoversAssetsCanvas() {
    /**
     * Additions can come from concurrent coroutines, and LinkedHashSet is not thread-safe on its
     * own.
     */
    private val mutex = Mutex()

    override fun setCaption(caption: String) = Unit

    override fun setDatePublished(datePublished: Date) = Unit

    override fun setAlternateName(alternateName: String) = Unit

    override fun setDescription(description: String) = Unit

    override fun setTeasers(button: List<CoverTeaser>) = Unit

    override fun setName(name: String) = Unit

    override suspend fun showCoverImage(address: CoverImageAddress) {
        mutex.withLock {
            // A path already collected is ignored by the set.
            paths.add(address.relativePath)
        }
    }

    override suspend fun showBackgroundImage(address: CoverImageAddress) {
        mutex.withLock {
            paths.add(address.relativePath)
        }
    }

    override suspend fun addSupplements(supplements: ArrayList<*>) {
        for (supplement in supplements) {
            // Each supplement binds back to this collector, so its images land in the same set.
            (supplement as CoverSupplement).bindTo(this)
        }
    }
}
