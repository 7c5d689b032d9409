package ch.woz.app.reader

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.article.ReaderWebViewClient
import app.favorites.DefaultFavorites
import app.favorites.FavoritesEndpoint
import app.favorites.readFavorites
import app.favorites.storeFavorites
import app.issue.refs.Article
import app.issue.refs.ValidIssueReference
import app.pdf.frames.PdfFrame
import app.pdf.frames.Range
import app.pdf.render.BitmapPool
import app.screens.Screen
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.woz.app.features.paging.droid.PageIndicator
import ch.woz.app.widgets.ScrollableWebView
import bom.cache.IssueUrl
import G1.ScreenListTypeToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screens.DefaultScreenListDecoder
import share.ShareData
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ReaderRulesTest {
    /**
     * Passes when the block throws any Exception. An Error, including a failed assertion inside
     * the block, still propagates.
     */
    private fun fails(block: () -> Unit) {
        try { block() } catch (expected: Exception) { return }
        fail("no error")
    }

    @Test
    fun assetReadServesOnlyFilesInsideTheIssueFolder() {
        // secret.txt sits beside the served folder, not inside it, so a request that climbs out
        // with .. must get 404.
        val root = Files.createTempDirectory("reader").toFile()
        val base = File(root, "files").apply { mkdirs() }
        File(base, "2025-01").mkdirs()
        File(base, "2025-01/A1.HTML").writeText("<p>ä</p>")
        File(root, "secret.txt").writeText("secret")
        val client = ReaderWebViewClient(base)
        val web = WebView(RuntimeEnvironment.getApplication())

        // The upper-case .HTML name still gets text/html and utf-8.
        val page = client.shouldInterceptRequest(web, request("asset://read/2025-01/A1.HTML"))
        assertEquals("text/html", page.mimeType)
        assertEquals("utf-8", page.encoding)
        assertEquals(404, client.shouldInterceptRequest(web, request("asset://read/../secret.txt")).statusCode)
        assertEquals(404, client.shouldInterceptRequest(web, request("asset://read/2025-01/missing.png")).statusCode)
        // Other hosts and schemes return null, which leaves the web view to load them itself.
        assertNull(client.shouldInterceptRequest(web, request("asset://other/2025-01/A1.HTML")))
        assertNull(client.shouldInterceptRequest(web, request("https://example.org/2025-01/A1.HTML")))
    }

    @Test
    fun theWebViewScrollsWithOnlyABottomListenerAndTheIndicatorCountsItsAdapter() {
        val context = RuntimeEnvironment.getApplication()
        var reached = 0
        ScrollableWebView(context, null).apply {
            setScrollBottomReachedListener(object : ScrollableWebView.ScrollBottomReachedListener {
                override fun onBottomReached() { reached++ }
                override fun onScrolledAwayFromBottom() {}
            })
            // One scroll change to y 10 on a view that was never laid out fires onBottomReached
            // exactly once.
            onScrollChanged(0, 10, 0, 0)
        }
        assertEquals(1, reached)

        val items = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val indicator = PageIndicator(context, null)
        // The count comes from the adapter passed in, even though the ViewPager2 itself has none.
        indicator.attachTo(ViewPager2(context), items)
        assertEquals(3, indicator.count)
    }

    @Test
    fun datelineEventsDecodeToTheIssuesArticleUrls() {
        val gson = ReaderWebViewClient(File(".")).gson
        // articleId becomes an Article URL with the in-issue link prefix, textTitle becomes title,
        // and sharingUrl becomes url. A null dateline and an absent mailAsset stay null, while an
        // absent articleId fails to decode.
        val data = gson.fromJson("""{"articleId":"12502","dateline":null,"textTitle":"Titel","sharingUrl":"https://x.example/1"}""", ShareData::class.java)
        assertEquals(Article(CachedIssue.ARTICLE + "12502"), data.article)
        assertNull(data.dateline)
        assertEquals("Titel", data.title)
        assertEquals("https://x.example/1", data.url)
        assertNull(data.mailAsset)
        fails { gson.fromJson("""{"dateline":"Politik"}""", ShareData::class.java) }
    }

    @Test
    fun favouritesRoundTripThroughTheFile() = runBlocking {
        val endpoint = FavoritesEndpoint(File(Files.createTempDirectory("fav").toFile(), "favouriteArticles"))
        // A favourites file that does not exist yet reads as empty.
        assertTrue(readFavorites(endpoint).paths.isEmpty())
        val issue = ValidIssueReference(IssueUrl("https://127.0.0.1/api/1.3/issues/2025-01"))
        val other = ValidIssueReference(IssueUrl("https://127.0.0.1/api/1.3/issues/2024-52"))
        val first = Article(CachedIssue.ARTICLE + "12501")
        val saved = DefaultFavorites(emptyList()).add(issue, first).add(issue, Article(CachedIssue.ARTICLE + "12502"))
        // Adding an article that is already saved returns the very same object.
        assertSame(saved, saved.add(issue, first))
        endpoint.storeFavorites(saved)
        val loaded = readFavorites(endpoint)
        assertEquals(saved, loaded)
        assertTrue(loaded.containsPath(issue))
        assertFalse(loaded.containsPath(other))
        endpoint.storeFavorites(loaded.remove(first))
        assertFalse(readFavorites(endpoint).containsReference(first))
        assertTrue(readFavorites(endpoint).containsReference(Article(CachedIssue.ARTICLE + "12502")))
    }

    @Test
    fun bitmapPoolHandsOutAFittingBitmapOnce() = runBlocking {
        // A 100 x 100 ARGB_8888 bitmap takes 40 000 bytes, and countWithSize reports one bitmap of
        // that size after two were put. 200 x 100 would need 80 000 bytes and gets null. 50 x 80
        // needs 16 000 bytes and receives the kept bitmap, after which the same request gets null.
        val pool = BitmapPool(10_000_000)
        val big = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        pool.put(big)
        pool.put(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        assertEquals(1, pool.countWithSize(big.allocationByteCount))
        assertNull(pool.get(200, 100, Bitmap.Config.ARGB_8888))
        assertSame(big, pool.get(50, 80, Bitmap.Config.ARGB_8888))
        assertNull(pool.get(50, 80, Bitmap.Config.ARGB_8888))
        val other = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565)
        pool.put(other)
        // An RGB_565 bitmap is recycled instead of kept, and asking for that config throws rather
        // than returning null.
        assertTrue(other.isRecycled)
        fails { runBlocking { pool.get(10, 10, Bitmap.Config.RGB_565) } }
    }

    @Test
    fun screenListKeepsPagesAndArticlesAndRejectsBrokenFrames() {
        val gson = DefaultScreenListDecoder().gson
        val type = ScreenListTypeToken().type
        val doc = """{"screens":[{"type":"Cover","id":"cover"},
            {"type":"PDFView","id":"p1","contentUrl":"2025-01/p1.pdf","articles":["12501"],"mediabox":[0,0,420,595],
             "frames":[{"href":"${CachedIssue.ARTICLE}12501","shape":"rectangle","coords":"30,60.5,390,280"},
                       {"href":"${CachedIssue.ARTICLE}12502","shape":"circle","coords":"1,2,3"}]},
            {"type":"WebView","id":"a12501","contentUrl":"2025-01/a12501.html","articles":["12501"]}]}"""
        val screens: List<Screen> = gson.fromJson(doc, type)
        // The Cover screen is dropped, and the PDFView and WebView screens stay in their order.
        assertEquals(listOf("p1", "a12501"), screens.map { it.id })
        val page = screens[0] as Screen.PdfScreen
        assertEquals(595f, page.mediabox.height(), 0f)
        assertArrayEquals(floatArrayOf(30f, 60.5f, 390f, 280f), page.frames[0].bounds, 0f)
        assertEquals(Range.GIVEN, page.frames[0].range)
        // A circle frame decodes with shape UNKNOWN and Range.NONE rather than failing. A
        // rectangle gets its four coordinates, decimals included, and Range.GIVEN.
        assertEquals(PdfFrame.Shape.UNKNOWN, page.frames[1].shape)
        assertEquals(Range.NONE, page.frames[1].range)
        assertEquals(listOf(Article(CachedIssue.ARTICLE + "12501")), screens[1].articles)

        // Each of these must throw: no screens key, a two-number mediabox, a frame without coords,
        // and coords that are not numbers.
        fails { gson.fromJson<List<Screen>>("""{"pages":[]}""", type) }
        fails { gson.fromJson<List<Screen>>("""{"screens":[{"type":"PDFView","id":"p","contentUrl":"p.pdf","mediabox":[0,0]}]}""", type) }
        fails { gson.fromJson<List<Screen>>("""{"screens":[{"type":"PDFView","id":"p","contentUrl":"p.pdf","mediabox":[0,0,1,1],"frames":[{"href":"x","shape":"rectangle"}]}]}""", type) }
        fails { gson.fromJson<List<Screen>>("""{"screens":[{"type":"PDFView","id":"p","contentUrl":"p.pdf","mediabox":[0,0,1,1],"frames":[{"href":"x","shape":"rectangle","coords":"a,b"}]}]}""", type) }
    }
}
