package transport

import app.api.Response
import app.remote.ApiClient
import app.shelf.ShelfLookupException
import auth.Authenticator
import covers.DefaultCoversTransport
import java.io.IOException
import java.io.Reader

/** Loads a shelf sheet with the reader's credentials, falling back to a stored copy when offline. */
class RangeTransport(private val client: ApiClient, val authenticator: Authenticator) {
    suspend fun <T> load(url: String, block: (Reader) -> T): T =
        client.request(url, DefaultCoversTransport.AuthenticationStrategy.INSTANCE) { read(it, url, block) }
}

/** Loads a shelf sheet from the network only, so the newest issues appear. */
class LatestIssueTransport(private val client: ApiClient) {
    suspend fun <T> load(url: String, block: (Reader) -> T): T =
        client.requestForced(url, DefaultCoversTransport.AuthenticationStrategy.INSTANCE) { read(it, url, block) }
}

internal fun <T> read(response: Response, url: String, block: (Reader) -> T): T {
    if (response.code() == 404) throw ShelfLookupException("No sheet at $url")
    if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $url")
    return response.charStream().use(block)
}
