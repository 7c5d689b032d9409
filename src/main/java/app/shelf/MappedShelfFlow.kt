/*
 * Adapts a flow of URL entry lists into shelf data by sorting each list and converting it with the
 * endpoint's result builder, one output per input.
 */
package app.shelf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedShelfFlow(
    private val upstream: Flow<List<UrlEntry>>,
    private val endpoint: DefaultShelfTransport.Endpoint,
) : Flow<ShelfData> {
    override suspend fun collect(collector: FlowCollector<ShelfData>) {
        this.upstream
            .collect { collector.emit(this.endpoint.toShelfResult(it.sortedWith(UrlEntryMapper()))) }
    }
}
