package bom.cache

import java.io.File

/** A validated BOM stored at [path]. */
class ParsedBom(@JvmField val path: BomCachePath) {
    object CREATOR {
        fun File.createFromLocalFile() = ParsedBom(BomCachePath(absolutePath))
    }
}
