/*
 * Runs as a WorkManager job that deletes stored files in two stages. First, collectFiles loads a
 * ShelfHolder on the IO dispatcher and executes it with a remover rooted at bomCacheStore,
 * yielding a set of files. Then purgeFiles feeds that set into an AssetsPurge, loaded the same way
 * and executed with a remover rooted at assetStore. Both stages build a covers endpoint on the
 * "issues" URL from the injected transport's client and coder. Any exception from either stage
 * makes the job fail without retry; otherwise it succeeds.
 */
package ch.woz.app.features.purge.droid

import purge.AssetsPurge
import app.purge.load
import app.purge.ShelfHolder
import cleanup.FilesystemFileRemover
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import covers.DefaultCoversTransport
import covers.CoversTransport
import app.shelf.DefaultShelfTransport
import shelf.ShelfTransport
import shelf.ShelfRangeTransport
import app.assets.EndpointFactory
import bom.cache.CacheKeyFactory
import app.cover.CoverTransportFactory
import subscription.SubscriptionSource
import api.ApiUrlBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DroidPurgeService(
    appContext: Context,
    workerParams: WorkerParameters,
    private val coversTransport: CoversTransport,
    private val shelfTransport: ShelfTransport,
    private val shelfRangeTransport: ShelfRangeTransport,
    private val bomCacheKey: CacheKeyFactory,
    private val bomCacheStore: File,
    private val coverTransport: CoverTransportFactory,
    private val storedAssetCatalogTransport: EndpointFactory,
    private val assetStore: File,
    private val subscriptionSource: SubscriptionSource,
    private val apiUrl: ApiUrlBuilder

):
    CoroutineWorker(appContext, workerParams){


    override suspend fun doWork(): Result {
        try{
            purgeFiles(
                collectFiles()
            )

        }
        catch(e: Exception){
            // Failure tells WorkManager not to rerun this work, unlike retry.
            return Result.failure()
        }

        return Result.success()
    }

    private suspend fun purgeFiles(purgeCandidates: Set<File>){
        val coversBase = apiUrl.build("issues")
        // Requires coversTransport to be a DefaultCoversTransport; otherwise the
        // ClassCastException is caught in doWork and the job fails.
        val covers = coversTransport as DefaultCoversTransport
        val coversEndpoint = DefaultCoversTransport.Endpoint(coversBase, covers.apiClient, covers.coder)
        val assetsPurge = AssetsPurge(
            purgeCandidates,
            coversEndpoint,
            coverTransport,
            storedAssetCatalogTransport,
            assetStore
        )
        // Only loading runs on Dispatchers.IO; execute then runs back in the calling coroutine's
        // context.
        withContext(Dispatchers.IO) {
            assetsPurge.load()
        }.execute(
             FilesystemFileRemover(assetStore)
        )
    }

    private suspend fun collectFiles(): Set<File>{
        val coversBase = apiUrl.build("issues")
        val covers = coversTransport as DefaultCoversTransport
        val coversEndpoint = DefaultCoversTransport.Endpoint(coversBase, covers.apiClient, covers.coder)
        val catalogBase = apiUrl.build("catalog/")
        val shelf = shelfTransport as DefaultShelfTransport
        val catalogEndpoint = DefaultShelfTransport.ShelfEndpoint(catalogBase, shelf.client)
        val holder = ShelfHolder(bomCacheKey, coversEndpoint, catalogEndpoint, shelfRangeTransport)

        return withContext(Dispatchers.IO) {
            holder.load()
        }.execute(FilesystemFileRemover(bomCacheStore))
    }


}
