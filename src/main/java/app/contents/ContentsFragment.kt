/*
 * Shows a list of contents in a RecyclerView, with a settings bottom sheet and a footer behavior
 * that scrolls the list to its end. onCreateView inflates the binding and attaches the layout
 * manager and the injected adapter. onViewCreated then reads the required "address" and optional
 * "scroll_target" arguments, starts the view model load and wires the sheet and footer. It also
 * collects viewModel.contents while the view is resumed, and each result goes to render. render
 * either closes the screen through the host activity on failure, or sets the title via onTitle,
 * fills the adapter and scrolls once to the target.
 */
package app.contents

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.issue.refs.Article
import app.ui.bindings.ListScreenBinding as ScreenBinding
import app.contents.transport.ContentsAddress
import app.contents.transport.ContentsHost
import app.contents.transport.closeContents
import app.contents.transport.ContentsViewModel
import app.contents.transport.TitleSink
import ch.woz.app.R
import ch.woz.app.features.contents.droid.ContentsLayoutManager
import ch.woz.app.lib.ScrollViewContentBehavior
import ch.woz.app.lib.ScrollViewFooterBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import settings.ui.SettingsClickListener
import settings.ui.SettingsFragment

class ContentsFragment : InjectableFragment(), TitleSink {
    private val viewModel by viewModels<ReaderViewModel>()

    /**
     * Article to bring into view; it is cleared once its position is found, so later results never
     * scroll again.
     */
    private var scrollTarget: Article? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so views are not held after the view
     * is destroyed.
     */
    private var binding: ScreenBinding? = null

    /**
     * Kept so the same instance can be removed from the footer behavior in onDestroyView.
     */
    private var scrollListener : ScrollViewContentBehavior.ScrollToBottomCallback? = null

    /**
     * Lazy, so one adapter serves the fragment across view recreations.
     */
    private val adapter: FeedAdapter by lazy { injectDependency(FeedAdapter::class) }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?,
    ): View = ScreenBinding
        .inflate(inflater, group, false)
        .also { binding ->
            with (binding.recyclerView) {
                layoutManager = ContentsLayoutManager(binding.root.context)
                // The qualifier is needed because inside with(recyclerView) a bare adapter would
                // be the RecyclerView's own property.
                adapter = this@ContentsFragment.adapter
            }
        }
        .also {
            binding = it
        }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is cleared, because footerBehavior needs the binding to reach the
        // behavior.
        scrollListener?.let { listener ->
            binding?.footerBehavior()?.removeBottomSheetCallback(listener)
            scrollListener = null
        }
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val binding = binding!!
        val bottomSheet = binding.container
        val bottomSheetBehavior =
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
        bottomSheet.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        binding.root.setOnClickListener { v ->
            val navController = parentFragmentManager
            navController.popBackStack()
        }

        // After recreation the restored child is found here, so no second SettingsFragment is
        // added.
        if (childFragmentManager.findFragmentById(R.id.bottom_sheet_container) == null) {
            childFragmentManager.commit {
                add(R.id.bottom_sheet_container, SettingsFragment(), null)
            }
        }

        scrollTarget = arguments?.extract<Parcelable>("scroll_target") as Article?
        val viewModel = viewModel
        // The address argument is required; !! throws if it is absent.
        val address = arguments?.extract<Parcelable>("address")!! as ContentsAddress
        // On viewModelScope the load is not cancelled when the view is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.load(address)
        }

        val bottomSheetContent = binding.container
        bottomSheetContent.setOnClickListener(SettingsClickListener(this, binding))

        ScrollViewContentBehavior
            .ScrollToBottomCallback(binding.recyclerView)
            .also {
                scrollListener = it
                binding.footerBehavior().addBottomSheetCallback(it)
            }

        // Renders every loaded result while the view is resumed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on resume, so render only runs while
            // binding is set.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.contents
                    .collect {
                        render(it)
                    }
            }
        }
    }

    private fun render(result: Result<ContentsViewModel>) {
        val contents = result.getOrNull()
        if (contents == null) {
            Log.e("ContentsFragment", "Failed to load contents. Closing it", result.exceptionOrNull())
            // The toast is skipped when detached, but requireActivity would throw then, and the
            // activity must implement ContentsHost.
            context?.let { Toast.makeText(it, 2131820620, Toast.LENGTH_LONG).show() }
            (requireActivity() as ContentsHost).closeContents()
            return
        }
        contents.apply {
            // Passes this fragment as the TitleSink, so the title arrives through onTitle.
            writeTitle(this@ContentsFragment)
            render(adapter)
            scrollTarget?.let {
                // A null or negative position skips the scroll and keeps the target for a later
                // result.
                adapter.findPosition(it)?.takeIf { it >= 0 }?.let { itemIndex ->
                    scrollTarget = null
                    binding?.also { binding ->
                        val recycler = binding.recyclerView
                        val layoutManager = recycler.layoutManager as LinearLayoutManager
                        // With items 3 to 8 fully shown, index 5 stays put and index 12 scrolls;
                        // if nothing is fully shown both are -1, so any index scrolls.
                        val firstShown = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastShown = layoutManager.findLastCompletelyVisibleItemPosition()

                        // Only scroll when the target item is not already fully visible.
                        if (itemIndex < firstShown || itemIndex > lastShown) {
                            layoutManager.scrollToPosition(itemIndex)
                        }
                    }
                }
            }
        }
    }

    override fun onTitle(title: String) {
        binding?.title?.text = title
    }

    /**
     * Both casts throw if the container's behavior is not a ScrollViewFooterBehavior.
     */
    private fun ScreenBinding.footerBehavior() = (container.layoutParams as CoordinatorLayout.LayoutParams).behavior as ScrollViewFooterBehavior
}
