package transport

import api.ApiClient
import http.HttpClient

/** The clients the cached issue documents are loaded with. */
class RemoteCacheManager(val apiClient: ApiClient, val httpClient: HttpClient)
