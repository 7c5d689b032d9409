package bomcache

import api.ApiClient
import app.core.ScreenParser
import app.core.UrlHasher
import bom.cache.BomSource
import bom.cache.CacheRequest
import bom.cache.IssueUrl
import bom.cache.StoredBom
import device.Freshness
import java.io.File
import java.io.IOException

/** Downloads the issue document of an issue into the BOM cache directory [file]. */
class BomFetcher(
    private val apiClient: ApiClient,
    private val file: File,
    private val parser: ScreenParser,
    private val hasher: UrlHasher,
    private val freshness: Freshness,
    private val target: Target,
) {
    sealed class Target : ApiClient.Strategy {
        data object MainScreen : Target()
        data object ArticleMap : Target()
    }

    /** Thrown when the server refuses the document to the current subscription (401/403). */
    class NotEntitledException(val code: Int) : IOException("Not entitled: HTTP $code")

    suspend fun fetch(url: IssueUrl): CacheRequest.Loaded = apiClient.get(url.value, target) { response ->
        if (response.code() == 401 || response.code() == 403) throw NotEntitledException(response.code())
        if (!response.isSuccessful()) throw IOException("HTTP ${response.code()} for ${url.value}")
        file.mkdirs()
        StoredBom(BomSource(url), file, parser, hasher).storeStream(response.reader())
    }

    /** The stored copy when it is younger than the freshness limit. */
    fun storedFile(url: IssueUrl): File? {
        val stored = File(file, hasher.createKey(url.value))
        return stored.takeIf { it.exists() && freshness.isFresh(it.lastModified(), System.currentTimeMillis()) }
    }
}
