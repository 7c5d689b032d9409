/*
 * Keeps fetched issue prices in a concurrent in-memory map; putting the same issue again replaces
 * its price.
 */
package prompt

import bom.cache.IssueUrl
import java.util.concurrent.ConcurrentHashMap
import promptdata.PromptStore

class MemoryPromptStore : PromptStore {
    private val amounts = ConcurrentHashMap<IssueUrl, Number>()

    override fun get(issue: IssueUrl): Number? = amounts[issue]

    override fun put(issue: IssueUrl, amount: Number) {
        amounts[issue] = amount
    }
}
