/*
 * Fetches an issue's price from its product document and keeps it in the store, so a later call
 * for the same issue skips the network.
 */
package promptdata

import api.ApiClient
import bom.cache.IssueUrl
import config.ProductConfig
import org.json.JSONObject
import util.ResponseUtils

/** Reads the price ("price", a number) from the issue's product document on the server. */
class ApiPromptSource(
    private val apiClient: ApiClient,
    private val store: PromptStore,
) : PromptSource {
    data object AuthenticationStrategy : ApiClient.AuthStrategy

    override suspend fun amount(issue: IssueUrl): Number? {
        store.get(issue)?.let { return it }
        val json = apiClient.query(ProductConfig(issue).productId, AuthenticationStrategy) { resp ->
            ResponseUtils.validate(resp)
            resp.reader().use { JSONObject(it.readText()) }
        }
        // A missing or non-numeric price returns null and is not stored, so the next call queries
        // the server again.
        val amount = json.opt("price") as? Number ?: return null
        store.put(issue, amount)
        return amount
    }
}
