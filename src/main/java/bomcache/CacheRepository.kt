package bomcache

import app.core.ScreenParser
import app.core.UrlHasher
import app.billing.BillingClientHolder
import app.product.DefaultProductVerificationTransport
import app.product.VerificationTransport
import bom.cache.BillingBomCacheTransport
import bom.cache.BomLoader
import bom.cache.BomLoaderFactory
import bom.cache.BomSource
import bom.cache.CacheRequest
import bom.cache.IssueUrl
import bom.cache.StoredBom
import java.io.File
import java.io.IOException
import transport.CachingEndpoint

/** Fallback source of issue documents: loads them through [endpoint] (the HTTP cache when the network fails) into the cache directory. */
class CacheRepository(
    private val file: File,
    private val parser: ScreenParser,
    private val hasher: UrlHasher,
    private val endpoint: CachingEndpoint,
) : BomLoaderFactory {
    override fun create(request: BomSource) = BomLoader {
        val reader = endpoint.open(request.key) ?: throw IOException("No cached document for ${request.key}")
        file.mkdirs()
        reader.use { StoredBom(request, file, parser, hasher).storeStream(it) }
    }

    /** The document of a bought issue: the purchase of its product is redeemed (ProductNotPurchasedException without one). */
    suspend fun redeem(url: IssueUrl): CacheRequest.Loaded {
        val billing = endpoint.remoteCacheManager.httpClient
        val verification = DefaultProductVerificationTransport(endpoint.apiClient, endpoint.authenticator, BillingClientHolder(billing), VerificationTransport(endpoint.apiClient, billing))
        file.mkdirs()
        return BillingBomCacheTransport(verification, file, parser, hasher).create(BomSource(url)).load() as CacheRequest.Loaded
    }
}
