/*
 * Shows a transparent dialog for one issue URL taken from its arguments, driven by the view
 * model's transformations. After wiring the click listeners, it sets the transformations for that
 * URL and collects them while resumed. Each transformation's result is an event handled against
 * this fragment, which as a PromptView receives the view calls below. Any exception other than
 * cancellation during collection sends an error result to the host activity.
 */
package prompt

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.bindings.PromptBinding
import ch.woz.app.R
import bom.cache.IssueUrl
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import listservers.Click
import choices.PromptResult
import prompt.contract.PromptView
import prompt.PromptViewModel as PromptFragmentViewModel

class PromptFragment : BaseDialogFragment(), PromptView {
  private val viewModel: PromptFragmentViewModel by viewModels()
  /**
   * Set only between onCreateView and onDestroyView; later view methods use safe calls, so they do
   * nothing when there is no view.
   */
  private var binding: PromptBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = PromptBinding.inflate(inflater, container, false).also {
    binding = it
    // The root starts hidden until showRoot is called.
    it.root.gone()
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }.root

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // A missing "buri" argument fails here with a NullPointerException.
    val issueUrl = arguments?.getParcelableCompat<IssueUrl>("buri")!!

    binding!!.run {
      dialog.setOnClickListener(DismissListener(fragment = this@PromptFragment))
      continueAction.setOnClickListener(ContinuationListener(fragment = this@PromptFragment, issueUrl = issueUrl))
      editAction.setOnClickListener(EditListener(fragment = this@PromptFragment, issueUrl = issueUrl))
      root.setOnClickListener(Click(1, this@PromptFragment))
    }

    viewModel.transformations.value = viewModel.transformationFactory.create(issueUrl)
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection restarts on each resume and is cancelled when the view leaves RESUMED.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Any failure while collecting, other than cancellation, ends the prompt with an error result
        runCatching { viewModel.transformations.collect(MapCollector(PromptEventCollector(fragment = this@PromptFragment))) }.getOrElse {
          // Cancellation is rethrown so that stopping collection is not reported as an error; the
          // error branch needs the host activity to be a PromptListener, or the cast throws.
          when (it) {
            is CancellationException -> throw it

            !is Exception -> throw it

            else -> (requireActivity() as PromptListener).onPromptResult(PromptResult.Error)
          }
        }
      }
    }
  }

  override fun hideContent() {
    binding?.emptyList?.gone()
    binding?.dialog?.gone()
  }

  override fun showRoot() {
    view?.visible()
  }

  override fun setEmptyText() {
    binding?.emptyText?.text = getString(R.string.prompt_amount_unavailable)
  }

  override fun showDividers() {
    binding?.run {
      topDivider.visible()
      continueAction.visible()
    }
  }

  override fun showAmount(amount: Number) {
    // US symbols keep a dot as the separator; "#.00" forces two decimals and omits a zero integer
    // part, so 0.5 formats as ".50".
    val decimalFormat = DecimalFormat(
      "#.00",
      DecimalFormatSymbols(Locale.US)
    )
    binding?.emptyText?.text = getString(R.string.prompt_amount, decimalFormat.format(amount))
  }
}
