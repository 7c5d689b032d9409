/*
 * Keeps the contents screen's state as a Result inside a state flow. successFlow seeds it with a
 * success, contents exposes it read-only, and load replaces it with the outcome of one fetch and
 * parse.
 */
package app.contents

import app.contents.transport.ContentsAddress
import app.contents.transport.ContentsClient
import app.contents.transport.ContentsEndpoint
import app.contents.transport.ContentsViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal fun successFlow(initial: ContentsViewModel): MutableStateFlow<Result<ContentsViewModel>> =
    MutableStateFlow(Result.success(initial))

/** The latest loaded contents, or the failure of the latest load. */
@Suppress("UNCHECKED_CAST")
val ReaderViewModel.contents: StateFlow<Result<ContentsViewModel>>
    get() = uiState as StateFlow<Result<ContentsViewModel>>

/** Fetches and parses the issue document at the address and publishes its contents. */
@Suppress("UNCHECKED_CAST")
suspend fun ReaderViewModel.load(address: ContentsAddress) {
    // A failure in either the fetch or the parse becomes a failure Result, so collectors see it
    // instead of the coroutine failing.
    val result = try {
        val bom = ContentsClient.RemoteBom(address.url, repository.endpoint.apiClient)
        Result.success<ContentsViewModel>(ContentsEndpoint.RemoteBom(bom, repository.preferences, address.selected).load())
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (error: Throwable) {
        Result.failure(error)
    }
    (stateFlow as MutableStateFlow<Result<ContentsViewModel>>).value = result
}
