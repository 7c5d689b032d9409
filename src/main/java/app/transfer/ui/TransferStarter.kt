/*
 * Runs one transfer for an address once any earlier transfer job has ended, publishing each state
 * into the view model.
 */
package app.transfer.ui

import app.cache.RetryPolicy
import app.cache.TransferAddress
import app.cache.TransferFlowBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.sample
import transferui.TransferViewModel

internal class TransferStarter(
    private val client: Job?, private val transferViewModel: TransferViewModel,
    private val request: TransferAddress
) {
    suspend operator fun invoke() {
        // Wait for the previous transfer to finish before starting a new one.
        client?.join()
        // Published only after the join, so the earlier run cannot overwrite it.
        transferViewModel.state.value = TransferViewModel.Loading
        val endpoint = transferViewModel.endpointResolver.resolve(request.bomCachePath)
        // Upstream work runs on the IO dispatcher, sample passes at most the latest state per 50
        // ms window, and retryWhen decides resubscription on failure.
        flow(
            TransferFlowBuilder(
                endpoint
            )
        ).flowOn(Dispatchers.IO).sample(50L).retryWhen(RetryPolicy(3)).collect {
            transferViewModel.state.value = it
        }
    }
}
