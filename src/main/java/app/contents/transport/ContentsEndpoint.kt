package app.contents.transport

import app.contents.JsonBookParser
import app.favorites.Favorites
import app.http.ensureSuccess
import app.issue.refs.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentsEndpoint(
    private val endpoint: DefaultContentsTransport,
    private val preferences: Favorites,
) {
    class RemoteBom(
        private val endpoint: DefaultContentsTransport.Endpoint,
        private val preferences: Favorites,
        private val selected: Source,
    ) {
        suspend fun load(): DefaultContentsViewModel {
            // Both the fetch and the parsing run on the IO dispatcher, so load can be called from
            // the main thread.
            val contents = withContext(Dispatchers.IO) {
                endpoint.client.fetch(endpoint.uri.url, DefaultContentsTransport.Options) { response ->
                    response.ensureSuccess()
                    // use closes the reader even when parsing throws.
                    response.reader().buffered().use { JsonBookParser.instance.parse(it) }
                }
            }
            return DefaultContentsViewModel(contents, preferences, selected)
        }
    }
}
