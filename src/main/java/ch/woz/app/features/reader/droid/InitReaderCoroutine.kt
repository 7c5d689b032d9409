/*
 * Drives the reader's print, rect and contents load states from the stream of requests. Each
 * request first puts all three back to Loading, and a null request stops there. Otherwise print
 * and contents load in launched children while rect renders in the collector itself. collectLatest
 * cancels the whole block when a newer request arrives.
 */
package ch.woz.app.features.reader.droid

import app.contents.transport.ContentsClient.RemoteBom
import app.contents.transport.ContentsEndpoint.RemoteBom as Loader
import app.issue.refs.EmptySource
import ch.woz.app.features.reader.droid.ReaderViewModel.LoadState.Loaded
import ch.woz.app.features.reader.droid.ReaderViewModel.LoadState.Loading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * Resets the print, rect and contents states for every new request and loads them again.
 */
@Suppress("InjectDispatcher")
internal suspend fun CoroutineScope.initReader(viewModel: ReaderActivityViewModel) {
    viewModel.requests
        .collectLatest { request ->
            viewModel.printState.value = Loading()
            viewModel.rectState.value = Loading()
            viewModel.contentsState.value = Loading()

            if (request == null)
                return@collectLatest

            // The loads run in this request's scope, so a newer request cancels them too.
            coroutineScope {
                val printJob = launch {
                    // Screen creation runs on the collector's dispatcher; only the rendering moves
                    // to IO.
                    val screen = viewModel.frameScreenFactory.create(request.source)

                    viewModel.printState.value = withContext(Dispatchers.IO) {
                        renderPrint(screen)
                    }.let(::Loaded)
                }

                val contentsJob = launch {
                    val bom = RemoteBom(request.payload.url, viewModel.endpoint.endpoint.apiClient)
                    val selection = EmptySource()
                    viewModel.contentsState.value = Loader(
                        bom,
                        viewModel.endpoint.preferences,
                        selection
                    ).load().let(::Loaded)
                }

                // Rect renders here, alongside the two launched children.
                val screen = viewModel.rectScreenFactory.create(request.source)

                viewModel.rectState.value = withContext(Dispatchers.IO) {
                    renderRect(screen)
                }.let(::Loaded)

                // The joins hold the block open until both children finish, which coroutineScope
                // would also wait for.
                printJob.join()
                contentsJob.join()
            }
        }
}
