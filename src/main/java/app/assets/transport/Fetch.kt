package app.assets.transport

/** What a finished [AssetsClient.fetch] gives back. */
typealias FetchResult = DownloadResult
