/*
 * Answers a GET only from the HTTP cache, with no headers or credentials, and passes the cached
 * response to the caller's block, returning whatever the block produces.
 */
package app.api

import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

internal class GetOfflineSuspend(
    private val url: String,
    private val apiClient: DefaultApiClient,
    private val block: suspend (response: Response) -> @UnsafeVariance BackendResult,
) : suspend (CoroutineScope) -> @UnsafeVariance BackendResult {
    override suspend fun invoke(scope: CoroutineScope): BackendResult {
        val request = Request.Builder()
            .url(url)
            .headers(emptyMap<String, String>().toHeaders())
            .cacheControl(CacheControl.FORCE_CACHE)
            .build()
        return apiClient.cachedClient.execute(request).use { response ->
            when {
                // With FORCE_CACHE, OkHttp reports a missing cache entry as code 504; turning it
                // into an IOException keeps block from ever seeing that response.
                response.raw.code == 504 -> throw IOException("504: No cached response available")
                else -> {}
            }
            block(response)
        }
    }
}
