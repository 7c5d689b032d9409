/*
 * Builds an authorized GET from credentials resolved for the cache policy and executes it on the
 * caching client. It returns the block's result for the response, which use closes afterwards.
 */
package app.api

import kotlinx.coroutines.CoroutineScope
import okhttp3.CacheControl
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

internal class GetSuspend(
    private val url: String,
    private val apiClient: DefaultApiClient,
    private val cachePolicy: CachePolicy,
    private val block: suspend (response: Response) -> @UnsafeVariance BackendResult,
) : suspend (CoroutineScope) -> @UnsafeVariance BackendResult {
    override suspend fun invoke(scope: CoroutineScope): BackendResult {
        val auth = apiClient.credentials.resolve(cachePolicy)
        val cacheTag = cachePolicy::class.simpleName?.removePrefix("ch.woz.app.features.")
        val request = Request.Builder()
            .method("GET", body = null)
            .url(url)
            .headers(emptyMap<String, String>().toHeaders())
            .applyAuthorization(auth)
            .apply {
                // Anonymous requests may be served from the cache; with any other credentials
                // FORCE_NETWORK skips reading the cache and always goes to the server.
                if (auth != app.remote.Credentials.Anonymous) {
                    cacheControl(CacheControl.FORCE_NETWORK)
                }
            }.build()
        return apiClient.cachedClient.execute(request).use { response ->
            block(response)
        }
    }
}
