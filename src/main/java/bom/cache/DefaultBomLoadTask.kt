/*
 * Fetches the BOM for the request key and streams the session's response into StoredBom, after
 * preparing the session and creating the cache directory.
 */
package bom.cache

import app.session.prepareSession
import app.timing.pause

internal class DefaultBomLoadTask(private val endpoint: DefaultBomCacheTransport.Endpoint) {
  suspend fun load(): Any? =
    endpoint.transport.fetch(endpoint.request.key, endpoint.fetchOptions) { session ->
      prepareSession(session)
      endpoint.file.mkdirs()

      pause()

      session.open().use { stream ->
        StoredBom(endpoint.request, endpoint.file, endpoint.parser, endpoint.hasher)
          .storeStream(stream)
      }
    }
}
