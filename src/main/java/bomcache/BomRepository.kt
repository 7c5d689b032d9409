package bomcache

import app.core.ScreenParser
import app.core.UrlHasher
import app.billing.ProductNotPurchasedException
import app.issue.refs.ValidIssueReference
import app.layout.isRecoverable
import bom.cache.BomCacheTransport
import bom.cache.BomClock
import bom.cache.BomLoader
import bom.cache.BomLoaderFactory
import bom.cache.BomSource
import bom.cache.CacheRequest
import bom.cache.CombinedBomCacheTransport
import bom.cache.InvalidBomException
import bom.cache.IssueUrl
import bom.cache.NotEntitledException
import bom.cache.OfflineState
import bom.cache.OnlineState
import cache.CacheStatus
import device.Freshness
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subscription.SubscriptionSource

/**
 * The BOM cache, loaded by [CombinedBomCacheTransport]: a stored copy younger than [freshness] is used
 * as is; else the main screen download, the article map download while offline (the main one failed
 * for want of a network), the [fallback], then the stored copy. A download the server refuses or that has no
 * readable screens (a preview, 401/403) opens with the issue's purchase, if there is one, else asks for purchase or sign-in; any other
 * failure reports [CacheStatus.Failed].
 */
class BomRepository(
    private val file: File,
    private val parser: ScreenParser,
    private val hasher: UrlHasher,
    private val freshness: Freshness,
    private val fallback: CacheRepository?,
    private val mainScreen: BomFetcher,
    private val articleMap: BomFetcher,
    @Suppress("unused") private val subscriptionSource: SubscriptionSource,
) : BomCacheTransport {
    override suspend fun load(url: IssueUrl): CacheRequest = withContext(Dispatchers.IO) {
        var refused = false
        var offline = false
        fun watched(source: BomLoaderFactory) = BomLoaderFactory { request ->
            BomLoader {
                try {
                    source.create(request).load()
                } catch (error: Throwable) {
                    refused = refused || error is NotEntitledException || error is InvalidBomException
                    offline = offline || error.isRecoverable()
                    throw error
                }
            }
        }
        val combined = CombinedBomCacheTransport(
            file, parser, hasher, BomClock(freshness.validityMs), watched(mainScreen), watched(articleMap), fallback,
        ) { if (offline) OfflineState else OnlineState }
        val loaded = runCatching { combined.create(BomSource(url)).load() as CacheRequest.Loaded }
        when {
            refused -> redeem(url)
            else -> loaded.fold(
                { CacheRequest.Bom(it.bom.path, ValidIssueReference(url)) },
                { CacheRequest.Prompt(url, CacheStatus.Failed(it)) },
            )
        }
    }

    /** A refused document is opened by the issue's purchase, if there is one; else the paywall. */
    private suspend fun redeem(url: IssueUrl): CacheRequest = try {
        fallback?.redeem(url)?.let { CacheRequest.Bom(it.bom.path, ValidIssueReference(url)) } ?: CacheRequest.Prompt(url, CacheStatus.Locked)
    } catch (notBought: ProductNotPurchasedException) {
        CacheRequest.Prompt(url, CacheStatus.Locked)
    } catch (failure: Exception) {
        CacheRequest.Prompt(url, CacheStatus.Failed(failure))
    }
}
