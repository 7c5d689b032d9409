/*
 * Collects prompt events from a flow and lets each event act on the given fragment.
 */
package prompt

import kotlinx.coroutines.flow.FlowCollector
import prompt.contract.PromptEvent

class PromptEventCollector(
  private val fragment: PromptFragment,
) : FlowCollector<PromptEvent> {
  override suspend fun emit(event: PromptEvent) {
    event.handle(fragment)
  }
}
