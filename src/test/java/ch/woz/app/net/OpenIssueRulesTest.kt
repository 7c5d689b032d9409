/*
 * Checks four rules behind opening an issue, none of them over the network. The first is which
 * screen types make a document valid for a phone or a tablet. The second is how UrlHasher names a
 * cache file, and the third is when CombinedBomCacheTransport serves the stored file instead of
 * asking its loader. The fourth is how HomeActivity's ReaderContract reads the reader's result.
 * The age test writes its stored file under the UrlHasher key, so it depends on the key rule.
 */
package ch.woz.app.net

import android.app.Activity
import android.content.Intent
import app.core.ScreenParser
import app.core.UrlHasher
import app.layout.DeviceType
import bom.cache.BomCachePath
import bom.cache.BomClock
import bom.cache.BomLoader
import bom.cache.BomSource
import bom.cache.CacheRequest
import bom.cache.CombinedBomCacheTransport
import bom.cache.OnlineState
import bom.cache.ParsedBom
import ch.woz.app.features.home.droid.HomeActivity
import device.Freshness
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reading.ReaderResult
import java.io.File

/** The rules opening an issue rests on: device validation, the cache key, the stored copy's age, the reader's answer. */
@RunWith(RobolectricTestRunner::class)
class OpenIssueRulesTest {
    private val base = "https://127.0.0.1:1/api/1.3/issues/"

    /**
     * Builds a document with no assets and one screen per argument, each screen's id equal to its
     * type. For example, document("Cover", "WebView") gives two screens and the url base +
     * 2025-01.
     */
    private fun document(vararg types: String) =
        """{"url":"${base}2025-01","assets":[],"screens":[${types.joinToString(",") { "{\"type\":\"$it\",\"id\":\"$it\"}" }}]}"""

    /** The check the stored copy goes through (StoredBom.validateFile). */
    private fun ScreenParser.accepts(document: String) = gson.fromJson(document, Boolean::class.javaPrimitiveType)!!

    @Test
    fun aDocumentIsValidOnlyWithTheScreensTheDeviceReads() {
        val phone = ScreenParser(DeviceType.SMARTPHONE)
        val tablet = ScreenParser(DeviceType.TABLET)
        val phoneDocument = document("Cover", "WebView", "WebView")
        val tabletDocument = document("Cover", "PDFView", "WebView")
        val preview = document("Cover", "SupplementCover")
        assertTrue(phone.accepts(phoneDocument))
        assertFalse(tablet.accepts(phoneDocument))
        assertTrue(tablet.accepts(tabletDocument))
        assertFalse(phone.accepts(tabletDocument))
        assertFalse(phone.accepts(preview))
        assertFalse(tablet.accepts(preview))
    }

    @Test
    fun theCacheKeyIsOneUrlSafeFileNamePerUrl() {
        val urls = (1..40).map { base + "2024-%02d".format(it) }
        val hasher = UrlHasher()
        val keys = urls.map { hasher.createKey(it) }
        assertEquals(keys, urls.map { hasher.createKey(it) })
        assertEquals(keys, urls.map { UrlHasher().createKey(it) })
        assertEquals(urls.size, keys.toSet().size)
        keys.forEach { assertTrue(it, it.matches(Regex("[A-Za-z0-9_-]+=*"))) }
        // The regex alone would also pass a hasher that never emits - or _ on these forty URLs.
        // This line requires at least one key to show the URL-safe alphabet in use.
        assertTrue("no key needed the URL-safe alphabet", keys.any { '-' in it || '_' in it })
    }

    @Test
    fun aStoredCopyServesUntilItsMaxAgeThenTheSourceIsAsked() {
        val maxAge = Freshness.MaxAge(600_000L).validityMs
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "boms").apply { mkdirs() }
        val url = base + "2025-01"
        val hasher = UrlHasher()
        val stored = File(dir, hasher.createKey(url)).apply { writeText(document("Cover", "WebView")) }
        val fetched = CacheRequest.Loaded(ParsedBom(BomCachePath("fetched")), BomSource(url))
        var asked = 0
        // Builds a fresh transport on each call, with its clock fixed at now and the same hasher
        // that named the stored file. The online loader counts its calls and returns fetched. The
        // offline loader throws, so reaching it fails the test.
        fun loadAt(now: Long) = runBlocking {
            CombinedBomCacheTransport(dir, ScreenParser(DeviceType.SMARTPHONE), hasher, BomClock(maxAge) { now },
                { BomLoader { asked++; fetched } }, { BomLoader { error("only while offline") } }, null, { OnlineState })
                .create(BomSource(url)).load() as CacheRequest.Loaded
        }

        // Take lastModified as T. At T + maxAge - 1 the file is still within its age, so its own
        // path comes back and the loader is not called. At T + maxAge + 1 the age is past, so the
        // very fetched object comes back and asked becomes 1.
        assertEquals(stored.absolutePath, loadAt(stored.lastModified() + maxAge - 1).bom.path.value)
        assertEquals(0, asked)
        assertSame(fetched, loadAt(stored.lastModified() + maxAge + 1))
        assertEquals(1, asked)
    }

    @Test
    fun theReadersAnswerIsTheOpenedArticleOnlyWhenOkWithAnAction() {
        val contract = HomeActivity().ReaderContract()
        val url = "com.example.reader:///article/show?id=12502"
        // Intent(String) sets the action, and that action becomes the opened URL. A cancelled
        // result, a blank or missing action, or a null intent each give the single Cancelled
        // instance.
        val opened = contract.parseResult(Activity.RESULT_OK, Intent(url))
        assertEquals(url, (opened as ReaderResult.Opened).url)
        assertSame(ReaderResult.Cancelled.INSTANCE, contract.parseResult(Activity.RESULT_CANCELED, Intent(url)))
        assertSame(ReaderResult.Cancelled.INSTANCE, contract.parseResult(Activity.RESULT_OK, Intent(" ")))
        assertSame(ReaderResult.Cancelled.INSTANCE, contract.parseResult(Activity.RESULT_OK, Intent()))
        assertSame(ReaderResult.Cancelled.INSTANCE, contract.parseResult(Activity.RESULT_OK, null))
    }
}
