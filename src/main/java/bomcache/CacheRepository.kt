package bomcache

import app.core.ScreenParser
import app.core.UrlHasher
import app.billing.BillingClientHolder
import app.product.DefaultProductVerificationTransport
import app.product.VerificationTransport
import bom.cache.BillingBomCacheTransport
import bom.cache.BomSource
import bom.cache.CacheRequest
import bom.cache.IssueUrl
import bom.cache.StoredBom
import java.io.File
import java.io.IOException
import transport.CachingEndpoint

/** Fallback source of issue documents: loads them through [endpoint] into the cache directory. */
class CacheRepository(
    private val file: File,
    private val parser: ScreenParser,
    private val hasher: UrlHasher,
    private val endpoint: CachingEndpoint,
) {
    suspend fun load(url: IssueUrl): CacheRequest.Loaded {
        val reader = endpoint.open(url.value) ?: throw IOException("No cached document for ${url.value}")
        file.mkdirs()
        return reader.use { StoredBom(BomSource(url), file, parser, hasher).storeStream(it) }
    }

    /** The document of a bought issue: the purchase of its product is redeemed (ProductNotPurchasedException without one). */
    suspend fun redeem(url: IssueUrl): CacheRequest.Loaded {
        val billing = endpoint.remoteCacheManager.httpClient
        val verification = DefaultProductVerificationTransport(endpoint.apiClient, endpoint.authenticator, BillingClientHolder(billing), VerificationTransport(endpoint.apiClient, billing))
        file.mkdirs()
        return BillingBomCacheTransport(verification, file, parser, hasher).create(BomSource(url)).load() as CacheRequest.Loaded
    }
}
