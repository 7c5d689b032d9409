package app.cache

import app.assets.DefaultAssetCatalog
import app.assets.DefaultAssetProgress
import app.assets.DefaultAssetSetTransport
import app.assets.Progress
import app.assets.load
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the asset catalog of the cached BOM, then downloads every missing file, emitting the
 * progress (files on disk of all files) after each one. The last value is complete; the flow then
 * stays open until the transfer is cancelled, as the sampling downstream drops a value still pending
 * when its flow ends.
 */
fun TransferFlowBuilder(endpoint: EndpointResolver.Endpoint): suspend FlowCollector<Progress>.() -> Unit = {
    val catalog = endpoint.endpoint.apply() as DefaultAssetCatalog
    catalog.ensureDirectories(endpoint.prefix)
    var progress: Progress = catalog.getProgress(endpoint.prefix)
    emit(progress)
    val missing = catalog.getAddress(endpoint.prefix)
    if (missing.paths.isNotEmpty()) {
        DefaultAssetSetTransport.AssetSetEndpoint(missing.paths, endpoint.assetSetTransport.assetsClient, endpoint.prefix, missing.sources)
            .load()
            .collect {
                progress = progress.plus(DefaultAssetProgress(1, 0))
                emit(progress)
            }
    }
    awaitCancellation()
}
