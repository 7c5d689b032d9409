package promptdata

import bom.cache.IssueUrl

/** Prices already fetched, per issue. */
interface PromptStore {
    fun get(issue: IssueUrl): Number?

    fun put(issue: IssueUrl, amount: Number)
}
