/*
 * Decides whether to serve the cached BOM file or refresh it from the primary source, the
 * secondary source (only while offline) and the optional fallback. The sources are tried in that
 * order only when the stored copy has expired or cannot be read, and the first success is
 * returned. Otherwise, or once every source has failed, the stored copy is read again. A failed
 * read becomes a BomCacheException only if some source failed recoverably.
 */
package bom.cache

import app.layout.isRecoverable
import app.product.ProductTransportException

internal class CombinedBomLoadTask(
  private val endpoint: CombinedBomCacheTransport.Endpoint
) {
  suspend fun load(): Any? {
    val request = endpoint.request
    val stored = StoredBom(request, endpoint.file, endpoint.parser, endpoint.hasher)
    // Records whether any source failure was recoverable.
    var retryable = false
    // A file modified at 1000 with validityMs 500 stays fresh until now() passes 1500; if
    // lastModified throws, 0 is used as the base instead.
    val validMillis =
      try {
        stored.file.lastModified()
      } catch (e: Exception) {
        0L
      } + endpoint.clock.validityMs
    // Refresh from the sources when the stored copy is outdated or unreadable
    if (validMillis < endpoint.clock.source.now() || readCache(stored).isFailure) {
      try {
        return endpoint.primary.create(request).load()
      } catch (error: Throwable) {
        retryable = error.isRecoverable()
      }

      if (endpoint.offlineStatus.current() is OfflineState) {
        try {
          return endpoint.secondary.create(request).load()
        } catch (error: Throwable) {
          retryable = retryable || error.isRecoverable()
        }
      }

      endpoint.fallback?.let { fallback ->
        try {
          return fallback.create(request).load()
        } catch (error: ProductTransportException) {
          // A ProductTransportException from the fallback ends the load without falling back to
          // the cache.
          throw error
        } catch (error: Throwable) {
          retryable = retryable || error.isRecoverable()
        }
      }
    }

    // Fall back to the stored copy; report a failure only if a source failed recoverably
    val cached = readCache(stored)
    return if (cached.isFailure && retryable) {
      throw BomCacheException("Bom cache loading failed", null)
    } else {
      // When no source failed recoverably, a failed read throws its own error here.
      cached.getOrThrow()
    }
  }
}
