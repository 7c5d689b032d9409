/*
 * Shows progress for the transfer named in the "bom" argument and reports the outcome to the
 * hosting activity. The transfer runs in the view model's scope, so it outlives view recreation,
 * while the view model's state is collected only while the view is resumed. Unfinished states are
 * passed back through the ProgressListener callbacks, which update the progress bar or hand
 * completion to the host.
 */
package app.transfer.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.assets.ProgressListener
import app.cache.TransferAddress
import app.ui.bindings.ProgressBinding
import bom.cache.CacheRequest
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import transferui.TransferViewModel

@AndroidEntryPoint
class TransferFragment : Hilt_TransferFragment(), ProgressListener {
    private val viewModel: TransferViewModel by viewModels()
    /**
     * Null outside the view lifecycle, so progress callbacks that arrive after onDestroyView
     * change nothing.
     */
    private var binding: ProgressBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressBinding.inflate(inflater, container, false).apply {
            // Stays hidden until the first onProgress call.
            root.visibility = View.GONE
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Both branches throw if the "bom" argument is missing, because the request cannot be
        // built without it.
        val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("bom", CacheRequest.Bom::class.java)!!
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable<CacheRequest.Bom>("bom")!!
        }

        val transferViewModel = viewModel
        val request = TransferAddress(address.path, address.issue.url)
        // Cancel the running transfer; the new one waits for it to finish before starting.
        val previousJob = transferViewModel.transferJob
        previousJob?.cancel()
        transferViewModel.transferJob = transferViewModel.viewModelScope.launch {
            TransferStarter(previousJob, transferViewModel, request)()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Reset on each resume and set once any unfinished state is seen, so a state that
                // is already complete on the first emission reaches the host as false.
                var isNotComplete = false
                viewModel.state.collect {
                    if (it.isComplete()) {
                        (requireActivity() as TransferHost).onTransferResult(isNotComplete, address)
                    } else {
                        isNotComplete = true
                        it.report(this@TransferFragment)
                    }
                }
            }
        }
    }

    override fun onComplete() {
        (requireActivity() as TransferHost).completeTransfer()
    }

    override fun onProgress(progress: Int, max: Int) {
        binding?.let {
            it.root.visibility = View.VISIBLE
            // Max is set before progress so the value is not clamped to the old maximum: with an
            // old max of 50, setting progress 80 first would leave 50.
            it.progressBar.max = max
            it.progressBar.progress = progress
        }
    }
}
