package app.cache

import app.assets.Progress
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retries a failed transfer up to [maxAttempts] times. After that it emits [IdleTransfer], which
 * sends the user back to the covers, and waits until the transfer is cancelled.
 */
fun RetryPolicy(maxAttempts: Int): suspend FlowCollector<Progress>.(Throwable, Long) -> Boolean = { _, attempt ->
    if (attempt < maxAttempts) {
        true
    } else {
        emit(IdleTransfer())
        awaitCancellation()
    }
}
