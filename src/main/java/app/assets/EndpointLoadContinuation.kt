/*
 * Fetches every path of an endpoint concurrently and emits each fetch result into a flow as it is
 * produced. Each path is first resolved to its source URL and a local file under prefix, and then
 * fetched on the IO dispatcher.
 */
package app.assets

import app.assets.DefaultAssetSetTransport.AuthenticationStrategy
import app.assets.DefaultAssetSetTransport.AssetSetEndpoint as Endpoint
import app.assets.transport.FetchResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal fun Endpoint.load(): Flow<FetchResult> = channelFlow {
    // Throws IllegalStateException before any fetch starts if any path has no URL in sources.
    val joinDetails = paths.map { path ->
        val url = checkNotNull(sources[path]) { "No URL for file with path $path" }
        url to File(prefix, path)
    }

    // awaitAll keeps the flow open until every fetch has sent its result.
    joinDetails
        .map { (url, file) ->
            async(Dispatchers.IO) {
                // trySendBlocking blocks this IO thread until the channel accepts the result, so
                // results arrive in the order the fetches finish, not in path order.
                trySendBlocking(assetsClient.fetch(url, file, AuthenticationStrategy.instance))
            }
        }
        .awaitAll()
}
