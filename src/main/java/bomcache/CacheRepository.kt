package bomcache

import app.core.ScreenParser
import app.core.UrlHasher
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
}
