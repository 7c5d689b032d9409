/*
 * Downloads a URL into a file. It creates any missing parent directories, resolves credentials for
 * the given cache policy and sends an authorized request through the API client. It then writes
 * the body with writeTo and wraps that call's return value in a DownloadResult.
 */
package app.api

import app.assets.transport.DownloadResult
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

/**
 * Downloads a file from a URL to a [java.io.File].
 */
internal class DownloadSuspend(
    private val url: String,
    private val file: java.io.File,
    private val apiClient: DefaultApiClient,
    private val cachePolicy: CachePolicy,
) : suspend (CoroutineScope) -> app.assets.transport.DownloadResult {
    override suspend fun invoke(scope: CoroutineScope): app.assets.transport.DownloadResult {
        // Ensure parent directories exist so writeTo can create the file.
        val parent = file.parentFile
        if (parent != null && !parent.exists()) {
            parent.mkdirs()
        }
        val auth = apiClient.credentials.resolve(cachePolicy)
        val request = Request.Builder()
            .url(url)
            .applyAuthorization(auth)
            .build()
        // use closes the response once the body is written, or when checkNotNull throws.
        apiClient.apiClient.execute(request).use { response ->
            response.checkNotNull()
            val written = response.writeTo(file, false)
            return app.assets.transport.DownloadResult(written)
        }
    }
}
