package app.remote

import app.api.Response
import app.assets.transport.DownloadResult
import java.io.File

/**
 * The app's HTTP client. [get] reads through the HTTP cache (authorised requests go to the network),
 * [getStaleOnError] falls back to a cached copy when the network fails, [fetch] downloads to a file
 * and [post] sends a JSON body.
 */
interface ApiClient {
    /** How a request authenticates; [CredentialsSource.resolve] turns it into [Credentials]. */
    interface Callback

    suspend fun <T> get(url: String, cachePolicy: Callback, block: suspend (response: Response) -> T): T

    suspend fun <T> getStaleOnError(url: String, cachePolicy: Callback, block: suspend (response: Response) -> T): T

    suspend fun fetch(url: String, file: File, cachePolicy: Callback): DownloadResult

    suspend fun post(url: String, headers: Map<String, String>, body: String): Response

    suspend fun <T> request(url: String, cachePolicy: Callback, block: suspend (response: Response) -> T): T =
        getStaleOnError(url, cachePolicy, block)

    suspend fun <T> requestForced(url: String, cachePolicy: Callback, block: suspend (response: Response) -> T): T =
        get(url, cachePolicy, block)

    suspend fun <T> fetch(url: String, cachePolicy: Callback, block: suspend (response: Response) -> T): T =
        getStaleOnError(url, cachePolicy, block)

    suspend fun <T> fetchFromNetwork(url: String, cachePolicy: Callback, block: suspend (response: Response) -> T): T =
        get(url, cachePolicy, block)

    suspend fun <T> query(url: String, cachePolicy: Callback, block: suspend (response: Response) -> T): T =
        get(url, cachePolicy, block)
}
