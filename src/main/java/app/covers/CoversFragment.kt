/*
 * Shows a list of covers with a refresh listener, a footer sheet that holds its own list, and a
 * blur overlay whose visibility survives recreation. onViewCreated wires the covers adapter, the
 * footer controller and a sheet callback. It then collects the view model's uiState while the view
 * is resumed, pushing each state into the adapter and rendering it with this fragment as renderer.
 * Every onResume calls load, which cancels and awaits the previous job, then publishes Loading,
 * each batch of covers, and finally Success or Failure. onDestroyView removes the adapter observer
 * and sheet callback and drops the binding.
 */
package app.covers

import app.cover.CoverEvent
import app.cover.CoverEventListener
import app.cover2.ClickRouter
import app.layout.DeviceType
import app.layout.NetworkPolicy
import app.ui.bindings.FrostScreenBinding
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.woz.app.R
import ch.woz.app.features.covers.droid.CoversLayoutManager
import ch.woz.app.lib.ScrollViewContentBehavior
import ch.woz.app.lib.ScrollViewFooterBehavior
import covers.CoversResult
import covers.CoversViewModel as CoversState
import covers.CoversStateRenderer
import covers.LoadCoversContinuation2
import footer.FooterAdapter
import footer.FooterCollector
import footer.FooterController
import shelves.ShelfLoadListener as FooterHost
import footer.FooterToggleListener
import common.FragmentHolder as ResultCallback
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoversFragment : HiltFragment(), CoverEventListener, CoversStateRenderer {

	/**
	 * Non-null only between onCreateView and onDestroyView; JvmField exposes it as a plain field
	 * with no getter or setter.
	 */
	@JvmField var binding: FrostScreenBinding? = null

	/**
	 * One instance serves every view: it is registered on each new adapter in onViewCreated and
	 * unregistered in onDestroyView.
	 */
	private val adapterObserver = ScrollResetListener(this)

	private var adapter: CoversAdapter? = null
	/**
	 * Kept so onDestroyView can remove the same callback that onViewCreated added to the footer
	 * behavior.
	 */
	private var scrollListener: ScrollViewContentBehavior.ScrollToBottomCallback? = null

	/**
	 * Created on first access, so the same controller is reused each time the view is recreated.
	 */
	private val bottomViewModel by lazy {
		FooterController(this)
	}

	private val viewModel: CoversViewModel by viewModels()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val view = inflater.inflate(R.layout.screen_covers, container, false)
		binding = FrostScreenBinding.bind(view)
		return view
	}

	override fun onDestroyView() {
		// initializes the lazy footer controller
		bottomViewModel.javaClass

		adapter?.unregisterAdapterDataObserver(adapterObserver)
		adapter = null

		// The footer behavior is fetched again from the pager root's layout params; the cast
		// expects a ScrollViewFooterBehavior there.
		scrollListener?.also {
			binding?.also { binding ->
				val params = binding.pagerBinding.root.layoutParams as CoordinatorLayout.LayoutParams
				val behavior = params.behavior as ScrollViewFooterBehavior<View>
				behavior.removeBottomSheetCallback(it)
			}
		}
		scrollListener = null

		// Cleared before super so the fragment stops referencing the destroyed view hierarchy.
		binding = null

		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so coming back to the screen reloads with the normal network
		// policy.
		load(NetworkPolicy.Normal.instance)
	}

	fun load(networkPolicy: NetworkPolicy) {

		val model = viewModel
		val oldScope = model.scope
		// The previous job is cancelled here, and the new job joins it before starting, so two
		// loads never write uiState at the same time.
		oldScope?.cancel()

		model.scope = model.viewModelScope.launch {
			oldScope?.join()
			withContext(Dispatchers.IO) {
				val uiState = model.uiState
				try {
					// withResult keeps the current covers and swaps only the result to Loading, so
					// the list stays on screen while reloading.
					uiState.value = CoversState.withResult(uiState.value, CoversResult.Loading.INSTANCE)

					val body = model.coversAddress.createEndpoint(model.coverSource)
					val coversFlow = flow(
						LoadCoversContinuation2(
							model.coversHolder,
							body,
							networkPolicy,
						)
					)

					// Each emission replaces the whole state with the new covers and keeps the
					// result at Loading until the flow finishes.
					coversFlow.flowOn(Dispatchers.IO).collect { covers ->
						uiState.value = CoversState(
							covers,
							CoversResult.Loading.INSTANCE,
							model.imageTransport,
						)
					}

					// Reached only when the flow completes without throwing.
					uiState.value = CoversState.withResult(uiState.value, CoversResult.Success.INSTANCE)
				} catch (exception: Exception) {
					// A load cancelled by a newer one is no failure.
					if (exception is CancellationException) throw exception
					Log.e(TAG, "Failed to load covers", exception)
					uiState.value = CoversState.withResult(uiState.value, CoversResult.Failure.INSTANCE)
				}
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Read back in onViewStateRestored to restore the overlay's visibility.
		outState.putBoolean(KEY_BLUR_VIEW_VISIBLE, binding?.frostView?.visibility == View.VISIBLE)

		super.onSaveInstanceState(outState)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		val binding = binding!! // Android view lifecycle valid now
		val frostView = binding.frostView
		val recyclerView = binding.recyclerView
		val refreshLayout = binding.refreshLayout
		val pagerBinding = binding.pagerBinding

		// The third argument is true only on tablets.
		val coverAdapter = CoversAdapter(
			viewLifecycleOwner.lifecycleScope.coroutineContext,
			this,
			DeviceType.detect(requireContext()) == DeviceType.TABLET /* isTablet */,
		)

		recyclerView.layoutManager = CoversLayoutManager(requireContext())
		recyclerView.adapter = coverAdapter

		coverAdapter.registerAdapterDataObserver(adapterObserver)
		adapter = coverAdapter

		// The snap helper is attached only on tablets.
		if (DeviceType.detect(requireContext()) == DeviceType.TABLET) {
			CoverSnapHelper().attachToRecyclerView(recyclerView)
		}

		refreshLayout.setOnRefreshListener(RefreshCallback(this))

		val bottomViewModel = bottomViewModel

		val list = pagerBinding.recyclerView
		list.adapter = FooterAdapter(bottomViewModel)
		list.layoutManager = LinearLayoutManager(bottomViewModel.fragment.requireContext(), RecyclerView.VERTICAL, false)

		pagerBinding.imageView.setOnClickListener(FooterToggleListener(pagerBinding, bottomViewModel))

		// The host activity is cast to FooterHost, so it must implement that interface.
		val fragment = bottomViewModel.fragment
		(fragment.requireActivity() as FooterHost).loadShelves(bottomViewModel)

		// Runs in the view lifecycle scope, so collection ends when the view is destroyed.
		fragment.viewLifecycleOwner.lifecycleScope.launch(block = FooterCollector(bottomViewModel, pagerBinding))


		// Every sheet state change jumps the covers list to its last item.
		val listener = ScrollViewContentBehavior.ScrollToBottomCallback(recyclerView)
		val params = pagerBinding.root.layoutParams as CoordinatorLayout.LayoutParams
		val behavior = params.behavior as ScrollViewFooterBehavior<View>
		behavior.addBottomSheetCallback(listener)
		scrollListener = listener


		viewLifecycleOwner.lifecycleScope.launch {
			// Collection runs only while the view is resumed and starts again each time it
			// resumes.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
				viewModel.uiState.collect {
					it.observe(coverAdapter)
					it.render(this@CoversFragment)
				}
			}
		}

		frostView.setOnClickListener(ClickRouter(2, this))
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)

		// With no bundle or no saved key this is false, and the overlay is set to GONE.
		val visible = savedInstanceState?.getBoolean(KEY_BLUR_VIEW_VISIBLE) ?: false

		binding?.frostView?.visibility = if (visible) View.VISIBLE else View.GONE
	}

	override fun onState(
		state: CoversState,
		result: CoversResult,
	) {
		// Only the result is forwarded; the state argument is not used here.
		result.render(ResultCallback(this))
	}

	/** The activity as the listener of cover events, or null while detached. */
	fun getListener(): CoverListener? = activity as? CoverListener

	override fun onEvent(event: CoverEvent) {
		// While detached the listener is null and the event is dropped.
		val listener = activity as CoverListener?
		listener?.onCoverChanged(event)
	}

	companion object {
		private const val TAG = "CoversFragmentViewModel"
		private const val KEY_BLUR_VIEW_VISIBLE = "coversListBlurView.visible"
	}

}
