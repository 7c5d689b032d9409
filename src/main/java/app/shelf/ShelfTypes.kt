package app.shelf

import kotlinx.coroutines.flow.Flow
import shelf.PieceCollector
import shelf.ShelfPiece
import java.net.URI

/** The catalog transport: [DefaultShelfTransport] reads the list of sheets from `catalog/`. */
interface ShelfTransport

/** One entry of the catalog: the (possibly relative) URL of a sheet. */
class UrlEntry(private val url: String) {
    fun url(): String = url
    override fun equals(other: Any?) = other is UrlEntry && other.url == url
    override fun hashCode() = url.hashCode()
}

/** Sorts catalog entries before they are fetched: newest (greatest URL) first. */
class UrlFetchMapper : Comparator<UrlEntry> {
    override fun compare(a: UrlEntry, b: UrlEntry) = b.url().compareTo(a.url())
}

/** Sorts catalog entries for display, in the same order as they are fetched. */
class UrlEntryMapper : Comparator<UrlEntry> by UrlFetchMapper()

/** Where one sheet of the shelf can be looked up. */
class ShelfAddress(val url: String) {
    fun lookup(store: ShelfStore): Flow<ShelfContents> = store.lookup(this)
    override fun equals(other: Any?) = other is ShelfAddress && other.url == url
    override fun hashCode() = url.hashCode()
}

/** The sheets' source; throws [ShelfLookupException] (in the flow) when a sheet does not exist. */
interface ShelfStore {
    fun lookup(address: ShelfAddress): Flow<ShelfContents>
}

class ShelfLookupException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** A sheet of the catalog, [url] relative to the catalog's [baseUrl]. */
class ShelfUrl(val baseUrl: String, val url: String) {
    val address: ShelfAddress get() = ShelfAddress(URI(baseUrl).resolve(url).toString())

    fun load(context: ShelfContext): SheetAccessor = SheetAccessor(context.createEndpoint(0, address))

    override fun equals(other: Any?) = other is ShelfUrl && other.baseUrl == baseUrl && other.url == url
    override fun hashCode() = 31 * baseUrl.hashCode() + url.hashCode()
}

/** What a shelf range is loaded with. */
interface ShelfContext : EndpointFactory

/** Loads one sheet through a [RangeEndpoint]. */
class SheetAccessor(private val endpoint: RangeEndpoint) {
    class AccessException(message: String, cause: Throwable?) : Exception(message, cause)

    suspend fun load(): ShelfContents {
        val data = try {
            endpoint.load()
        } catch (e: RangeEndpoint.NotFoundException) {
            throw AccessException("Sheet not accessible", e)
        }
        return data.contents.values.firstOrNull() ?: ShelfContents.EMPTY_ROWS
    }
}

interface EndpointFactory {
    fun createEndpoint(index: Int, details: ShelfAddress): RangeEndpoint
}

interface RangeEndpoint {
    class NotFoundException(message: String, cause: Throwable?) : Exception(message, cause)

    suspend fun load(): ShelfData
}

/** A range to load: the sheet at [index] of the shelf. */
class RangeRequest(val index: Int, val address: ShelfAddress) {
    fun createEndpoint(factory: EndpointFactory): RangeEndpoint = factory.createEndpoint(index, address)
}

/** The issues of one sheet. */
class ShelfContents(val title: String?, val pieces: List<ShelfPiece>) {
    fun accept(collector: PieceCollector) = collector.collectPieces(pieces)

    override fun equals(other: Any?) = other is ShelfContents && other.title == title && other.pieces == pieces
    override fun hashCode() = 31 * (title?.hashCode() ?: 0) + pieces.hashCode()

    companion object {
        @JvmField val EMPTY_ROWS = ShelfContents(null, emptyList())
    }
}

/** What a shelf load yields: the catalog's sheets, or the contents of the sheet at an index. */
interface ShelfData {
    val sheets: List<ShelfUrl>
    val contents: Map<Int, ShelfContents>
}

class ShelfResult private constructor(
    override val sheets: List<ShelfUrl>,
    override val contents: Map<Int, ShelfContents>,
) : ShelfData {
    /** The catalog (always at index 0): its sheets, none loaded yet. */
    constructor(@Suppress("UNUSED_PARAMETER") index: Int, sheets: List<ShelfUrl>) : this(sheets, emptyMap<Int, ShelfContents>())

    /** The contents of the sheet at [index]. */
    constructor(contents: ShelfContents, index: Int) : this(emptyList(), mapOf(index to contents))

    override fun equals(other: Any?) = other is ShelfResult && other.sheets == sheets && other.contents == contents
    override fun hashCode() = 31 * sheets.hashCode() + contents.hashCode()

    companion object {
        internal fun of(sheets: List<ShelfUrl>, contents: Map<Int, ShelfContents>) = ShelfResult(sheets, contents)
    }
}

/** Remembers the loaded sheets, so a new catalog keeps the contents already known for its sheets. */
class ShelfCache {
    private var sheets: List<ShelfUrl> = emptyList()
    private val byUrl = LinkedHashMap<ShelfUrl, ShelfContents>()

    @Synchronized
    fun update(data: ShelfData): ShelfData {
        if (data.sheets.isNotEmpty()) sheets = data.sheets
        data.contents.forEach { (index, contents) -> sheets.getOrNull(index)?.let { byUrl[it] = contents } }
        val known = data.contents.toMutableMap()
        if (data.sheets.isNotEmpty()) {
            data.sheets.forEachIndexed { index, sheet -> byUrl[sheet]?.let { known.putIfAbsent(index, it) } }
        }
        return ShelfResult.of(data.sheets, known)
    }
}

/** What the footer shows: the sheets and the contents loaded so far. */
interface ShelfState : ShelfData {
    fun combine(other: ShelfState): ShelfState
}

class ShelfPlaceholder(data: ShelfData) : ShelfState {
    override val sheets: List<ShelfUrl> = data.sheets
    override val contents: Map<Int, ShelfContents> = data.contents

    /** A newer catalog replaces the sheets; loaded contents add up. */
    override fun combine(other: ShelfState): ShelfState =
        ShelfPlaceholder(ShelfResult.of(other.sheets.ifEmpty { sheets }, contents + other.contents))

    override fun equals(other: Any?) = other is ShelfPlaceholder && other.sheets == sheets && other.contents == contents
    override fun hashCode() = 31 * sheets.hashCode() + contents.hashCode()
}

object PageRenderer {
    /** An empty shelf, shown when the catalog cannot be loaded. */
    @JvmField val FALLBACK_PLACEHOLDER: ShelfState = ShelfPlaceholder(ShelfResult(0, emptyList()))
}

interface ShelfViewModelEndpoint {
    fun loadDetails(ranges: List<RangeRequest>, cache: ShelfCache): Flow<ShelfState>

    fun loadPlaceholders(cache: ShelfCache): Flow<ShelfState>
}
