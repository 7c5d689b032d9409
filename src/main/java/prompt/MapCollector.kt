/*
 * Wraps a value collector so that each transformation it receives is emitted downstream as its
 * result.
 */
package prompt

import kotlinx.coroutines.flow.FlowCollector
import prompt.contract.Transformation

class MapCollector<T>(
  private val upstream: FlowCollector<T>,
) : FlowCollector<Transformation<T>> {
  override suspend fun emit(transform: Transformation<T>) {
    upstream.emit(transform.transform())
  }
}
