package cache

/** Why an issue could not be opened from the cache. */
sealed class CacheStatus {
    /** Not entitled: the reader must buy the issue or sign in. */
    data object Locked : CacheStatus()

    /** Loading failed (offline, server error, invalid document). */
    data class Failed(@JvmField val error: Throwable) : CacheStatus()
}
