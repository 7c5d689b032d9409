package bom.cache

/** Answers whether and where the issue document of [url] is available on the device. */
interface BomCacheTransport {
    suspend fun load(url: IssueUrl): CacheRequest
}
