package transferui

import androidx.lifecycle.ViewModel
import app.assets.DefaultAssetProgress
import app.assets.Progress
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import transfer.TransferEndpoint

/** Holds the running asset transfer of the transfer screen and its progress. */
class TransferViewModel(@JvmField val endpointResolver: TransferEndpoint) : ViewModel() {
    var transferJob: Job? = null

    val state = MutableStateFlow<Progress>(Loading)

    companion object {
        /** Nothing counted yet: shown as an empty bar, never complete. */
        val Loading: Progress = DefaultAssetProgress(0, 1)
    }
}
