package bomcache

import api.ApiClient
import app.core.ScreenParser
import app.core.UrlHasher
import bom.cache.BomLoaderFactory
import bom.cache.DefaultBomCacheTransport
import device.Freshness
import java.io.File

/** Downloads the issue document of an issue into the BOM cache directory [file], asking the server as [target]. */
class BomFetcher(
    apiClient: ApiClient,
    file: File,
    parser: ScreenParser,
    hasher: UrlHasher,
    @Suppress("UNUSED_PARAMETER") freshness: Freshness,
    target: Target,
) : BomLoaderFactory by DefaultBomCacheTransport(apiClient, file, parser, hasher, target) {
    sealed class Target : ApiClient.Strategy {
        data object MainScreen : Target()
        data object ArticleMap : Target()
    }
}
