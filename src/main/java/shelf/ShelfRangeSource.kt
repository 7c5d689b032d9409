/*
 * Looks up a shelf sheet as a flow: it emits the contents parsed from the range transport, then
 * tries the latest-issue transport for the same URL and emits that result only when it differs.
 */
package shelf

import app.shelf.ShelfAddress
import app.shelf.ShelfContents
import app.shelf.ShelfLookupException
import app.shelf.ShelfStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ranges.RangeParser
import transport.LatestIssueTransport
import transport.RangeTransport
import java.io.IOException

/** The sheets of the shelf: first the copy at hand, then the network's newer one if it differs. */
class ShelfRangeSource(
    private val parser: RangeParser,
    private val rangeTransport: RangeTransport,
    private val latestTransport: LatestIssueTransport,
) : ShelfStore {
    override fun lookup(address: ShelfAddress): Flow<ShelfContents> = flow {
        // A failure here ends the flow before any value is emitted.
        val stored = rangeTransport.load(address.url) { parser.parse(it, address.url) }
        emit(stored)
        // An IOException from the second load leaves the first value as the only one; a
        // ShelfLookupException still reaches the collector.
        val latest = try {
            latestTransport.load(address.url) { parser.parse(it, address.url) }
        } catch (e: ShelfLookupException) {
            throw e
        } catch (e: IOException) {
            null
        }
        if (latest != null && latest != stored) emit(latest)
    }
}
