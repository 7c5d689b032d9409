package bomcache

import app.core.ScreenParser
import app.core.UrlHasher
import app.billing.ProductNotPurchasedException
import app.issue.refs.ValidIssueReference
import bom.cache.BomCachePath
import bom.cache.BomCacheTransport
import bom.cache.CacheRequest
import bom.cache.IssueUrl
import cache.CacheStatus
import device.Freshness
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subscription.SubscriptionSource

/**
 * The BOM cache: a fresh stored copy is used as is; otherwise the document is downloaded (main
 * screen, then article map, then the fallback). A refused download opens with the issue's purchase,
 * if there is one, else asks for purchase or sign-in;
 * any other failure falls back to the stored copy, else reports [CacheStatus.Failed].
 */
class BomRepository(
    private val file: File,
    private val parser: ScreenParser,
    private val hasher: UrlHasher,
    private val freshness: Freshness,
    private val fallback: CacheRepository?,
    private val mainScreen: BomFetcher,
    private val articleMap: BomFetcher,
    private val subscriptionSource: SubscriptionSource,
) : BomCacheTransport {
    override suspend fun load(url: IssueUrl): CacheRequest = withContext(Dispatchers.IO) {
        mainScreen.storedFile(url)?.let { return@withContext bom(it, url) }
        var error: Throwable? = null
        for (source in listOfNotNull<suspend () -> CacheRequest.Loaded>(
            { mainScreen.fetch(url) },
            { articleMap.fetch(url) },
            fallback?.let { repository -> { repository.load(url) } },
        )) {
            try {
                return@withContext bom(File(source().bom.path.value), url)
            } catch (refused: BomFetcher.NotEntitledException) {
                return@withContext redeem(url)
            } catch (failure: Exception) {
                error = error ?: failure
            }
        }
        val stored = File(file, hasher.createKey(url.value))
        if (stored.exists()) bom(stored, url) else CacheRequest.Prompt(url, CacheStatus.Failed(error!!))
    }

    /** A refused document is opened by the issue's purchase, if there is one; else the paywall. */
    private suspend fun redeem(url: IssueUrl): CacheRequest = try {
        fallback?.redeem(url)?.let { bom(File(it.bom.path.value), url) } ?: CacheRequest.Prompt(url, CacheStatus.Locked)
    } catch (notBought: ProductNotPurchasedException) {
        CacheRequest.Prompt(url, CacheStatus.Locked)
    } catch (failure: Exception) {
        CacheRequest.Prompt(url, CacheStatus.Failed(failure))
    }

    private fun bom(stored: File, url: IssueUrl) =
        CacheRequest.Bom(BomCachePath(stored.absolutePath), ValidIssueReference(url))
}
