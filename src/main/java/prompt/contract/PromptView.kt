/*
 * The drawing calls that PromptEvent states make on the prompt's view.
 */
package prompt.contract

interface PromptView {
    fun hideContent()

    fun showRoot()

    fun setEmptyText()

    fun showDividers()

    fun showAmount(amount: Number)
}
