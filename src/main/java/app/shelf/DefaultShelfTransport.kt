/*
 * Turns the URL entries a visitor loads into one shelf result, joining each entry's URL with the
 * endpoint's base URL.
 */
package app.shelf

import app.issue.refs.UrlVisitor

internal class DefaultShelfTransport(@JvmField val client: UrlVisitor) : ShelfTransport {
    open class Endpoint(
        private val baseUrl: String,
        val client: UrlVisitor,
    ) {
        fun toShelfResult(result: List<UrlEntry>): ShelfResult {
            return ShelfResult(
                0,
                result.map { ShelfUrl(this.baseUrl, it.url()) }
            )
        }

        suspend fun fetchShelves(): ShelfResult {
            val urls = this.client.visit().loadUrls()
            // Sorting happens before mapping, so the shelf URLs keep the comparator's order.
            return this.toShelfResult(urls.sortedWith(UrlFetchMapper()))
        }
    }

    class ShelfEndpoint(baseUrl: String, client: UrlVisitor) : Endpoint(baseUrl, client)
}
