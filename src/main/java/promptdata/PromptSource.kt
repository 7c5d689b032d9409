package promptdata

import bom.cache.IssueUrl

interface PromptSource {
    /** The price of the issue, or null when the server offers none. */
    suspend fun amount(issue: IssueUrl): Number?
}
