/*
 * Caches a real issue the way the app does before a reader test opens it. The issue document is
 * fetched from TestServer through BomFetcher, using clients and the device type from the app's own
 * Hilt component. Each asset listed in the document is then downloaded into the external files dir
 * at its path. The returned ReaderActivity intent carries the document path, the issue URL and the
 * href, and every call downloads the assets again over the earlier copies.
 */
package ch.woz.app.reader

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.core.ScreenParser
import app.core.UrlHasher
import app.di.SingletonComponentImpl
import bom.cache.BomSource
import bom.cache.CacheRequest
import bom.cache.IssueUrl
import bomcache.BomFetcher
import ch.woz.app.App
import ch.woz.app.R
import ch.woz.app.TestServer
import ch.woz.app.features.reader.droid.ReaderActivity
import com.google.gson.JsonParser
import device.Freshness
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * An issue cached as the app caches it before it opens the reader: the document fetched from the stand-in server by the
 * app's BomFetcher into filesDir/bom_cache_dir, the document's assets downloaded by the app's HttpClient to
 * getExternalFilesDir(null) at their `path`.
 */
object CachedIssue {
    /**
     * In-issue article link form; tests append an article id such as 12502.
     */
    const val ARTICLE = "com.example.reader:///article/show?id="

    fun intent(issue: String, href: String): Intent {
        val base = TestServer.start().baseUrl()
        val app = RuntimeEnvironment.getApplication() as App
        val component = app.generatedComponent() as SingletonComponentImpl
        val dir = File(app.filesDir, app.getString(R.string.bom_cache_dir))
        val fetcher = BomFetcher(component.apiClientProvider.get(), dir, ScreenParser(component.deviceTypeProvider.get()),
            UrlHasher(), Freshness.MaxAge(600000L), BomFetcher.Target.MainScreen)
        val url = IssueUrl(base + "issues/" + issue)
        // The cast throws unless the fetcher reports Loaded, which fails the calling test at this
        // point.
        val path = File(runBlocking { fetcher.create(BomSource(url)).load() as CacheRequest.Loaded }.bom.path.value)
        val document = path.reader().use { JsonParser.parseReader(it).asJsonObject }
        val http = component.httpClientProvider.get()
        for (asset in document.getAsJsonArray("assets").map { it.asJsonObject }) {
            // Asset paths have a folder part, such as 2025-01/a12502.html, so the parent folders
            // are created first.
            val target = File(app.getExternalFilesDir(null), asset.get("path").asString).apply { parentFile!!.mkdirs() }
            http.open(asset.get("url").asString).use { input -> target.outputStream().use { input.copyTo(it) } }
        }
        return Intent(app, ReaderActivity::class.java).putExtra("path", path.absolutePath).putExtra("issue_url", url.value)
            .putExtra("href", href)
    }
}
