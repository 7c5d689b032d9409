package choices

import bom.cache.IssueUrl

sealed class PromptResult {
    /** Closed without a choice; an error closes the prompt the same way. */
    open class Dismissed internal constructor() : PromptResult() {
        companion object {
            @JvmField
            val INSTANCE = Dismissed()
        }
    }

    object Error : Dismissed()

    class Purchase(@JvmField val bomCacheUri: IssueUrl) : PromptResult()

    class Subscribe(@JvmField val data: Request) : PromptResult()

    class Request(@JvmField val bomUri: IssueUrl)
}
