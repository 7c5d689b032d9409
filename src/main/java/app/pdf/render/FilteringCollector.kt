package app.pdf.render

import kotlinx.coroutines.flow.FlowCollector

/** Passes a pair on to [upstream] only when both of its numbers are non-zero. */
class FilteringCollector<T>(private val upstream: FlowCollector<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Throws ClassCastException unless every emitted value is a Pair of Numbers.
    val (_, visibleCount) = value as Pair<*, *>
    if ((value.first as Number).toInt() != 0 && (visibleCount as Number).toInt() != 0) {
      upstream.emit(value)
    }
  }
}
