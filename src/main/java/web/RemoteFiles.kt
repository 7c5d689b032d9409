package web

import http.HttpClient

/** Remote files loaded through [httpClient]. */
class RemoteFiles(val httpClient: HttpClient)
