package bom.cache

typealias IndexPath = BomCachePath

/** Builds the [IndexPath] of a cached BOM file. */
object FileCacheKey {
    @JvmStatic
    fun fromFile(file: java.io.File) = BomCachePath(file.absolutePath)
}
