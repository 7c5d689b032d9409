package bom.cache

import app.core.ScreenParser
import app.core.UrlHasher
import app.product.DefaultProductVerificationTransport
import java.io.File

/** Loads the BOM of a bought issue: its receipt is exchanged for the document, stored in [file]. */
class BillingBomCacheTransport(
    private val verification: DefaultProductVerificationTransport,
    private val file: File,
    private val parser: ScreenParser,
    private val hasher: UrlHasher,
) : BomLoaderFactory {
    override fun create(request: BomSource) = BomLoader {
        BillingBomLoadTask(Endpoint(request, verification, file, parser, hasher)).load()
    }

    class Endpoint(
        val request: BomSource,
        val verification: DefaultProductVerificationTransport,
        val file: File,
        val parser: ScreenParser,
        val hasher: UrlHasher,
    )
}

/** The verification endpoint of one BOM request, with the collaborators of the verification transport. */
internal fun verificationEndpoint(
    request: BomSource,
    apiClient: app.api.ApiClient,
    authenticator: auth.Authenticator,
    cache: app.billing.BillingClientHolder,
    verifier: app.product.VerificationTransport,
) = DefaultProductVerificationTransport.VerificationEndpoint(request, apiClient, authenticator, cache, verifier)
