package config

import bom.cache.IssueUrl

/** The product sold for one issue; the server describes it at the issue URL's "product" path. */
class ProductConfig(val issue: IssueUrl) {
    val productId: String
        get() = issue.value.trimEnd('/') + "/product"
}
