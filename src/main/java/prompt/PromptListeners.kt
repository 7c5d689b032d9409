/*
 * Click listeners for the prompt's buttons, each turning a tap into a PromptResult (dismissed,
 * purchase of the issue, or a subscribe request for it) and handing it to the fragment's activity.
 */
package prompt

import android.view.View
import bom.cache.IssueUrl
import choices.PromptResult

/**
 * The host activity must implement PromptListener or the cast throws, and requireActivity throws
 * when the fragment is not attached.
 */
class DismissListener(private val fragment: PromptFragment) : View.OnClickListener {
    override fun onClick(v: View?) = (fragment.requireActivity() as PromptListener).onPromptResult(PromptResult.Dismissed.INSTANCE)
}

/** Buy the issue. */
class ContinuationListener(private val fragment: PromptFragment, private val issueUrl: IssueUrl) : View.OnClickListener {
    override fun onClick(v: View?) = (fragment.requireActivity() as PromptListener).onPromptResult(PromptResult.Purchase(issueUrl))
}

/** Sign in or subscribe. */
class EditListener(private val fragment: PromptFragment, private val issueUrl: IssueUrl) : View.OnClickListener {
    override fun onClick(v: View?) = (fragment.requireActivity() as PromptListener).onPromptResult(PromptResult.Subscribe(PromptResult.Request(issueUrl)))
}
