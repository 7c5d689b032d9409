/*
 * Tries a normal GET through apiClient.get and, on any Throwable, retries the same URL and block
 * cache-only on the IO dispatcher through GetOfflineSuspend.
 */
package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetStaleOnErrorSuspend(
    private val url: String,
    private val apiClient: DefaultApiClient,
    private val cachePolicy: CachePolicy,
    private val block: suspend (response: Response) -> @UnsafeVariance BackendResult,
) : suspend (CoroutineScope) -> @UnsafeVariance BackendResult {
    override suspend fun invoke(scope: CoroutineScope): BackendResult =
        try {
            apiClient.get(
                url = url,
                cachePolicy = cachePolicy,
                block = block,
            )
        } catch (error: Throwable) {
            // Fall back to the cached response; if that fails too, report the original error.
            try {
                // GetOfflineSuspend is itself a suspend function of CoroutineScope, so withContext
                // runs it directly as its block.
                withContext(
                    Dispatchers.IO,
                    GetOfflineSuspend(url = url, apiClient = apiClient, block = block),
                )
            } catch (_: Throwable) {
                // A cache miss, which surfaces as the 504 IOException, ends up here.
                throw error
            }
        }
}
