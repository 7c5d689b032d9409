/*
 * Builds shelf-state flows for a view model from two sources: per-range loads through the range
 * transport, and a placeholder stream driven by the visitor's URL flow. On both paths each piece
 * of shelf data goes through the cache before it is wrapped as a placeholder. Successive states
 * are merged with combine, so each emission carries everything seen so far. Failures are logged
 * and turned into fallback values instead of ending the flow with an error.
 */
package app.shelf

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.runningReduce

internal class DefaultShelfViewModelTransport(
    @JvmField val shelfTransport: DefaultShelfTransport,
    @JvmField val rangeTransport: DefaultShelfRangeTransport,
) {
    open class Endpoint(
        private val shelfEndpoint: DefaultShelfTransport.Endpoint,
        private val rangeTransport: DefaultShelfRangeTransport,
    ) : ShelfViewModelEndpoint {
        override fun loadDetails(
            ranges: List<RangeRequest>,
            cache: ShelfCache,
        ): Flow<ShelfState> {
            return flow {
                var shelf: ShelfState? = null
                // With no ranges the flow emits the single fallback placeholder and completes.
                if (ranges.isEmpty()) {
                    Log.e("InterShelfTr.Endpoint", "Empty ranges, using fallback")
                    emit(PageRenderer.FALLBACK_PLACEHOLDER)
                } else {
                    // Ranges load one after another in list order, so a slow range delays every
                    // later emission.
                    for (it in ranges) {
                        // Any failure while loading a range falls back to an empty shelf for that range
                        val data = try {
                            it.createEndpoint(this@Endpoint.rangeTransport)
                                .load()
                        } catch (cause: Throwable) {
                            Log.e(
                                "InterShelfTr.Endpoint",
                                "Error encountered while loading shelf detail, using fallback",
                                cause
                            )
                            // The range still produces an emission, with empty rows at its own
                            // index.
                            it.createEndpoint(ShelfFallbackTransport)
                                .load()
                        }

                        // The placeholder wraps the value the cache returns, not the raw loaded
                        // data.
                        val newPlaceholder: ShelfPlaceholder =
                            ShelfPlaceholder(cache.update(data))

                        // The first range starts the state and each later one is combined into it,
                        // so three ranges give states covering one, two, then all three.
                        val combined: ShelfState = shelf?.combine(newPlaceholder) ?: newPlaceholder
                        shelf = combined
                        this.emit(combined)
                    }
                }
            }
        }

        override fun loadPlaceholders(cache: ShelfCache): Flow<ShelfState> {
            // Order of stages: URL lists are mapped to sorted shelf results, repeats of the
            // previous value are dropped on IO, each result passes through the cache and is
            // wrapped as a placeholder, errors become the fallback, and states are accumulated on
            // the Default dispatcher.
            return ShelfFlow(
                PlaceholderFlow(
                    MappedShelfFlow(
                        this.shelfEndpoint.client
                            .visit()
                            .urlFlow(),
                        this.shelfEndpoint
                    )
                        .distinctUntilChanged()
                        .flowOn(Dispatchers.IO),
                    cache
                )
            )
                .catch {
                    Log.e(
                        "InterShelfTr.Endpoint",
                        "Error encountered while loading shelf placeholders, using fallback",
                        it
                    )
                    // Flow.catch does not resume the upstream, so after an error the fallback is
                    // the last value and the flow ends.
                    this.emit(PageRenderer.FALLBACK_PLACEHOLDER)
                }
                .runningReduce { acc: ShelfState, value: ShelfState -> acc.combine(value) }
                .flowOn(Dispatchers.Default)
        }

        /**
         * Forwards the value the cache returns for each upstream item, in order.
         */
        private class PlaceholderFlow(
            private val upstream: Flow<ShelfData>,
            private val cache: ShelfCache,
        ) : Flow<ShelfData> {
            override suspend fun collect(collector: FlowCollector<ShelfData>) {
                this.upstream.collect { collector.emit(this.cache.update(it)) }
            }
        }

        private class ShelfFlow(private val upstream: Flow<ShelfData>) : Flow<ShelfState> {
            override suspend fun collect(collector: FlowCollector<ShelfState>) {
                this.upstream.collect { collector.emit(ShelfPlaceholder(it)) }
            }
        }
    }

    class ViewModelEndpoint(
        shelfEndpoint: DefaultShelfTransport.Endpoint,
        rangeTransport: DefaultShelfRangeTransport,
    ) : Endpoint(shelfEndpoint, rangeTransport)

    /**
     * Used for a range only after its real load fails; every endpoint it creates ignores the
     * address and returns empty rows tagged with the range index.
     */
    private object ShelfFallbackTransport : EndpointFactory {
        override fun createEndpoint(index: Int, details: ShelfAddress): RangeEndpoint {
            return FallbackEndpoint(index)
        }

        private class FallbackEndpoint(private val index: Int) : RangeEndpoint {
            override suspend fun load(): ShelfResult {
                return ShelfResult(ShelfContents.EMPTY_ROWS, this.index)
            }
        }
    }
}
