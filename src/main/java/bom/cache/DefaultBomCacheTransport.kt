/*
 * Each load builds a new Transport over the API client and hands it, with the request, fetch
 * options, target file, parser and hasher, to DefaultBomLoadTask, then runs its load.
 * Transport.fetch performs a GET for a key. A 401 or 403 becomes NotEntitledException before the
 * caller's block sees the response. Any other response reaches the block as a Session.
 */
package bom.cache

import app.api.Response
import app.auth.Authentication
import app.core.ScreenParser
import app.core.UrlHasher
import app.remote.ApiClient
import java.io.File
import java.io.Reader

/** Downloads a BOM with [apiClient] (under [fetchOptions]) and stores it, validated, in [file]. */
class DefaultBomCacheTransport(
    private val apiClient: ApiClient,
    private val file: File,
    private val parser: ScreenParser,
    private val hasher: UrlHasher,
    private val fetchOptions: Authentication.Strategy,
) : BomLoaderFactory {
    override fun create(request: BomSource) = BomLoader {
        // The Transport holds only the client, so nothing carries over from one load to the next.
        DefaultBomLoadTask(Endpoint(Transport(apiClient), request, fetchOptions, file, parser, hasher)).load()
    }

    /** One open download; [open] gives its body. */
    class Session(@JvmField val response: Response) {
        fun open(): Reader = response.reader()
    }

    class Transport(private val apiClient: ApiClient) {
        /**
         * The status check runs inside the response callback, so a refused response never reaches
         * block. BomRepository treats NotEntitledException as a refusal and tries to redeem a
         * purchase instead of reporting a failure.
         */
        suspend fun <T> fetch(key: String, options: Authentication.Strategy, block: suspend (Session) -> T): T =
            apiClient.get(key, options) { response ->
                if (response.code() == 401 || response.code() == 403) throw NotEntitledException(response.code())
                block(Session(response))
            }
    }

    /**
     * Bundles everything DefaultBomLoadTask needs for one request.
     */
    class Endpoint(
        val transport: Transport,
        val request: BomSource,
        val fetchOptions: Authentication.Strategy,
        val file: File,
        val parser: ScreenParser,
        val hasher: UrlHasher,
    )
}
