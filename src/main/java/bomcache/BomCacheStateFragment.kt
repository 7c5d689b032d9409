/*
 * Reads the IssueUrl parcelled under "buri" in the arguments and has the view model's cache
 * transport load it. The resulting request goes to the host activity once the fragment is started.
 * The host must implement CacheTransportListener, or the cast fails.
 */
package bomcache

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.core.BaseHiltFragment
import app.core.BomCacheViewModel
import app.core.CacheTransportListener
import bom.cache.IssueUrl
import kotlinx.coroutines.launch

/** Headless screen that asks the BOM cache for the issue in argument "buri" and hands the answer to the activity. */
class BomCacheStateFragment : BaseHiltFragment() {
    private val viewModel: BomCacheViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up use the typed getParcelable, while older versions only have the deprecated
        // untyped one. A missing argument throws through !! either way.
        val url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("buri", IssueUrl::class.java)!!
        } else {
            @Suppress("DEPRECATION") requireArguments().getParcelable<IssueUrl>("buri")!!
        }
        lifecycleScope.launch {
            val request = viewModel.bomCacheTransport.load(url)
            // withStarted waits for STARTED, so the activity is not called while the fragment is
            // stopped.
            withStarted { (requireActivity() as CacheTransportListener).onCacheRequest(request) }
        }
    }
}
