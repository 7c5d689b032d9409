package transport

import api.ApiClient
import auth.Authenticator
import java.io.Reader
import java.io.StringReader
import web.RemoteFiles

/** Loads an issue document, answering from the HTTP cache when the network fails. */
class CachingEndpoint(
    val apiClient: ApiClient,
    val authenticator: Authenticator,
    val remoteFiles: RemoteFiles,
    val remoteCacheManager: RemoteCacheManager,
) {
    data object Strategy : ApiClient.Strategy

    suspend fun open(url: String): Reader? = apiClient.getStaleOnError(url, Strategy) { response ->
        if (response.isSuccessful()) StringReader(response.reader().readText()) else null
    }
}
