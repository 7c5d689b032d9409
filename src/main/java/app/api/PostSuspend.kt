/*
 * Sends a POST with the given string as a UTF-8 JSON body and only the caller's headers, with no
 * resolved credentials, over the caching client.
 */
package app.api

import kotlinx.coroutines.CoroutineScope
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class PostSuspend(
    private val url: String,
    private val body: String,
    private val headers: Map<String, String>,
    private val apiClient: DefaultApiClient,
) : suspend (CoroutineScope) -> Response {
    override suspend fun invoke(scope: CoroutineScope): Response {
        val request = Request.Builder()
            .url(url)
            .method(
                "POST",
                body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
            )
            .headers(headers = headers.toHeaders())
            .build()
        // The response is returned unclosed, so closing it, for example with use, is the caller's
        // job.
        return apiClient.cachedClient.execute(request)
    }
}
