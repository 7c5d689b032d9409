/*
 * Downloads a BOM through the verified product transport, then validates it and moves it into its
 * cache slot with StoredBomReplaceTask, both on the IO dispatcher. A failed validation is reported
 * as a ProductTransportException, and the downloaded file is deleted whether or not the
 * replacement succeeds.
 */
package bom.cache

import app.product.DefaultProductVerificationTransport
import app.product.LoadProductCoroutine
import app.product.ProductTransportException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BillingBomLoadTask(
    private val endpoint: BillingBomCacheTransport.Endpoint
) {
  suspend fun load(): CacheRequest.Loaded {
    val request = endpoint.request
    val transportEndpoint =
      verificationEndpoint(
        request = request,
        apiClient = endpoint.verification.apiClient,
        authenticator = endpoint.verification.authenticator,
        cache = endpoint.verification.cache,
        verifier = endpoint.verification.verifier
      )
    val downloadedFile = withContext(Dispatchers.IO) { LoadProductCoroutine(transportEndpoint) }

    return try {
      val stored = StoredBom(request, endpoint.file, endpoint.parser, endpoint.hasher)
      withContext(Dispatchers.IO) { StoredBomReplaceTask(stored, downloadedFile).run() }
    } catch (e: InvalidBomException) {
      // The InvalidBomException raised by validateFile is kept as the cause of the transport
      // error.
      throw ProductTransportException("The response BOM did not validate", e)
    } finally {
      // After a successful rename the download path no longer exists, so this only removes a file
      // left behind by a failed validation or move.
      downloadedFile.delete()
    }
  }
}
