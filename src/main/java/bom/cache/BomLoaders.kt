package bom.cache

import app.layout.Clock

/** Loads the BOM of one request from one source. */
fun interface BomLoader {
    suspend fun load(): Any?
}

/** A source of BOMs: makes the loader of a request. */
fun interface BomLoaderFactory {
    fun create(request: BomSource): BomLoader
}

/** Whether the device is online; the combined cache tries its secondary source only while offline. */
sealed class ConnectionState
object OnlineState : ConnectionState()
object OfflineState : ConnectionState()

fun interface ConnectionStatus {
    fun current(): ConnectionState
}

/** How long a stored BOM stays valid, measured against [source]. */
class BomClock(@JvmField val validityMs: Long, @JvmField val source: TimeSource = TimeSource { System.currentTimeMillis() }) : Clock()

fun interface TimeSource {
    fun now(): Long
}

/** The stored copy as a loaded BOM, or the reason it cannot be used (missing or invalid). */
internal fun readCache(stored: StoredBom): Result<CacheRequest.Loaded> = runCatching {
    stored.validateFile(stored.file)
    CacheRequest.Loaded(ParsedBom(BomCachePath(stored.file.absolutePath)), stored.request)
}
