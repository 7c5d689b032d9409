package bom.cache

/** Where a BOM comes from: its issue URL ([key]). */
open class BomSource(@JvmField val key: String) {
    constructor(url: IssueUrl) : this(url.value)

    override fun equals(other: Any?) = other is BomSource && other.key == key

    override fun hashCode() = key.hashCode()

    override fun toString() = "BomSource(key=$key)"
}
