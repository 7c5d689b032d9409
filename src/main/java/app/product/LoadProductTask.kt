package app.product

import api.ApiClient
import config.ProductConfig
import bom.cache.IssueUrl
import java.io.File
import kotlinx.coroutines.coroutineScope

/**
 * Downloads the BOM of a bought issue: looks up its product, waits for the purchase of its SKU and
 * redeems the receipt; gives the downloaded (not yet validated) file.
 */
internal suspend fun LoadProductCoroutine(endpoint: DefaultProductVerificationTransport.VerificationEndpoint): File =
    coroutineScope {
        val download = DefaultProductDownloadTransport.Endpoint(
            ProductConfig(IssueUrl(endpoint.store.key)),
            endpoint.apiClient as ApiClient,
            endpoint.authenticator,
            endpoint.cache,
            endpoint.verifier,
        )
        loadProduct(download) as File
    }
