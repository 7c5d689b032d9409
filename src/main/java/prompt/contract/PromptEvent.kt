package prompt.contract

/** A state of the paywall prompt, drawn onto its view. */
sealed class PromptEvent {
    abstract fun handle(view: PromptView)

    object Loading : PromptEvent() {
        override fun handle(view: PromptView) = view.hideContent()
    }

    /** The price is known: offer the purchase. */
    data class Amount(val amount: Number) : PromptEvent() {
        override fun handle(view: PromptView) {
            view.showRoot()
            view.showDividers()
            view.showAmount(amount)
        }
    }

    /** No price: only signing in is offered. */
    object Unavailable : PromptEvent() {
        override fun handle(view: PromptView) {
            view.showRoot()
            view.setEmptyText()
        }
    }
}
