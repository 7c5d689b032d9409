package bom.cache

import app.core.ScreenParser
import app.core.UrlHasher
import java.io.File

/**
 * The stored BOM while it is valid by [clock]; else [primary], then [secondary] while offline, then
 * [fallback], and the stored copy when all of them fail.
 */
class CombinedBomCacheTransport(
    private val file: File,
    private val parser: ScreenParser,
    private val hasher: UrlHasher,
    private val clock: BomClock,
    private val primary: BomLoaderFactory,
    private val secondary: BomLoaderFactory,
    private val fallback: BomLoaderFactory?,
    private val offlineStatus: ConnectionStatus,
) : BomLoaderFactory {
    override fun create(request: BomSource) = BomLoader {
        CombinedBomLoadTask(Endpoint(request, file, parser, hasher, clock, primary, secondary, fallback, offlineStatus)).load()
    }

    class Endpoint(
        val request: BomSource,
        val file: File,
        val parser: ScreenParser,
        val hasher: UrlHasher,
        val clock: BomClock,
        val primary: BomLoaderFactory,
        val secondary: BomLoaderFactory,
        val fallback: BomLoaderFactory?,
        val offlineStatus: ConnectionStatus,
    )
}
