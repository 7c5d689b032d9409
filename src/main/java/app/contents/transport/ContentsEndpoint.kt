/*
 * Fetches a contents document over HTTP and wraps it in a view model. RemoteBom.load runs the
 * request on the IO dispatcher, then checks the response and parses its body as JSON. It then
 * builds a DefaultContentsViewModel from the result, the favorites and the selected source. Loader
 * adds nothing to RemoteBom.
 */
package app.contents.transport

import app.contents.JsonBookParser
import favorites.Favorites
import app.http.ensureSuccess
import app.issue.refs.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentsEndpoint(
    val endpoint: ContentsClient,
    val preferences: Favorites?,
) {
    open class RemoteBom(
        private val endpoint: ContentsClient.RemoteBom,
        private val preferences: Favorites?,
        private val selected: Source,
    ) {
        suspend fun load(): DefaultContentsViewModel {
            val contents = withContext(Dispatchers.IO) {
                // ensureSuccess runs before reading so failed responses are not parsed; use closes
                // the reader, and any failure propagates out of load.
                endpoint.client.fetch(endpoint.remoteBomUri.value, ContentsClient.AuthenticationStrategy.INSTANCE) { response ->
                    response.ensureSuccess()
                    response.reader().buffered().use { JsonBookParser.instance.parse(it) }
                }
            }
            // Favorites may be null and is passed on unchanged.
            return DefaultContentsViewModel(contents, preferences, selected)
        }
    }

    /** Loads the contents of an issue document, as the reader does when it opens an issue. */
    class Loader(endpoint: ContentsClient.RemoteBom, preferences: Favorites?, selected: Source) :
        RemoteBom(endpoint, preferences, selected)
}
