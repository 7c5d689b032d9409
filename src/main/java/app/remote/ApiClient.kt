package app.remote

import app.api.Response
import app.assets.transport.DownloadResult
import app.auth.Authentication
import java.io.File

/**
 * The app's HTTP client. [get] reads through the HTTP cache (authorised requests go to the network),
 * [getStaleOnError] falls back to a cached copy when the network fails, [fetch] downloads to a file
 * and [post] sends a JSON body.
 */
interface ApiClient {
    suspend fun <T> get(url: String, cachePolicy: Authentication.Strategy, block: suspend (response: Response) -> T): T

    suspend fun <T> getStaleOnError(url: String, cachePolicy: Authentication.Strategy, block: suspend (response: Response) -> T): T

    suspend fun fetch(url: String, file: File, cachePolicy: Authentication.Strategy): DownloadResult

    suspend fun post(url: String, headers: Map<String, String>, body: String): Response

    suspend fun <T> request(url: String, cachePolicy: Authentication.Strategy, block: suspend (response: Response) -> T): T =
        getStaleOnError(url, cachePolicy, block)

    suspend fun <T> requestForced(url: String, cachePolicy: Authentication.Strategy, block: suspend (response: Response) -> T): T =
        get(url, cachePolicy, block)

    suspend fun <T> fetch(url: String, cachePolicy: Authentication.Strategy, block: suspend (response: Response) -> T): T =
        getStaleOnError(url, cachePolicy, block)

    suspend fun <T> fetchFromNetwork(url: String, cachePolicy: Authentication.Strategy, block: suspend (response: Response) -> T): T =
        get(url, cachePolicy, block)

    suspend fun <T> query(url: String, cachePolicy: Authentication.Strategy, block: suspend (response: Response) -> T): T =
        get(url, cachePolicy, block)
}
