/*
 * Drives ReaderActivity on a cached issue. open builds the activity from a CachedIssue intent and
 * waits until the pager shows the requested article. The tests then call the ArticleFragment's web
 * view client directly with fake requests and jockey URLs, click its views, and check the views,
 * started intents, preferences and files that result. The top-level helpers await, request and
 * jockey are also used by the other reader tests in this package.
 */
package ch.woz.app.reader

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.article.ArticleFragment
import app.favorites.FavoritesEndpoint
import app.favorites.readFavorites
import app.issue.refs.Article
import ch.woz.app.R
import ch.woz.app.features.reader.droid.ArticleHostHtmlFragment
import ch.woz.app.features.reader.droid.ReaderActivity
import ch.woz.app.features.webview.droid.CheckableImageView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import fonts.FontSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File

/**
 * Polls up to 100 times. Each round runs pending main-looper work, then the probe, then sleeps 50
 * ms, so it gives up after about five seconds plus looper time.
 */
fun <T : Any> await(what: String, probe: () -> T?): T {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        // A probe means "not yet" by returning null or by throwing, so it may touch views that do
        // not exist yet. Callers use takeIf to turn a false check into null.
        runCatching(probe).getOrNull()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out waiting for $what")
}

/**
 * A bare GET for a subresource with no headers; the clients under test only read its URL.
 */
fun request(url: String): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = false
    override fun isRedirect() = false
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}

/** The URL the page's reader.js loads to send an event (Jockey.send). */
fun jockey(type: String, payload: JsonObject): String =
    "jockey://event/1?" + Uri.encode(JsonObject().apply { addProperty("id", 1); addProperty("type", type); add("payload", payload) }.toString())

@RunWith(RobolectricTestRunner::class)
class ReaderJobTest {
    private lateinit var activity: ReaderActivity
    private lateinit var article: ArticleFragment
    private val web: WebView get() = article.requireView().findViewById(R.id.webView)
    private val pager: ViewPager2 get() = host().requireView().findViewById(R.id.viewPager)

    private fun host() = activity.supportFragmentManager.findFragmentByTag("articleHtmlFragment") as ArticleHostHtmlFragment

    // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so this
    // finds the fragment on the current page. It waits until that fragment shows the requested
    // article id and is resumed.
    private fun shown(id: String): ArticleFragment = await("article $id shown") {
        val adapter = host().pagerAdapter!!
        val fragment = host().childFragmentManager.findFragmentByTag("f" + adapter.getItemId(pager.currentItem)) as? ArticleFragment
        fragment?.takeIf { it.currentArticleId.value.id == id && it.isResumed }
    }

    // Each call builds a new activity over a freshly cached issue. Tests that call it twice use
    // this to check what survives in preferences and files.
    private fun open(id: String) {
        val intent = CachedIssue.intent("2025-01", CachedIssue.ARTICLE + id)
        activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        article = shown(id)
    }

    /** What reader.js sends when the page shows article 12502. */
    private fun dateline() = article.webViewClient!!.shouldOverrideUrlLoading(web, jockey("changeDateline", JsonObject().apply {
        // These fields supply the dateline, title and sharing URL of article 12502. The tests
        // below expect them back in the info bar, the view model and the share text.
        addProperty("articleId", "12502"); addProperty("dateline", "Politik"); addProperty("textTitle", "Wahlen in drei Kantonen")
        addProperty("sharingUrl", "https://www.publisher.example/2025-01/12502"); addProperty("sharingText", "Wahlen in drei Kantonen")
    }))

    @Test
    fun readerOpensTheHtmlIssueAtHref() {
        open("12502")
        assertEquals(1, pager.currentItem)
        assertEquals(3, host().pagerAdapter!!.itemCount)
        assertEquals("asset://read/2025-01/a12502.html?fontSize=medium", shadowOf(web).lastLoadedUrl)
        // an article whose view is gone (off screen, on the back stack) still saves its screen
        host().childFragmentManager.beginTransaction().detach(article).commitNow()
        assertTrue(android.os.Bundle().also(article::onSaveInstanceState).containsKey("s"))
    }

    @Test
    fun articleFilesAreServedFromTheDownloadedIssue() {
        open("12502")
        val client = article.webViewClient!!
        val page = client.shouldInterceptRequest(web, request("asset://read/2025-01/a12502.html?fontSize=medium"))
        assertEquals("text/html", page.mimeType)
        assertEquals("utf-8", page.encoding)
        val file = File(activity.getExternalFilesDir(null), "2025-01/a12502.html")
        assertEquals(file.readText(), page.data.reader().readText())
        val script = client.shouldInterceptRequest(web, request("asset://read/shared/reader.js"))
        assertEquals("application/javascript", script.mimeType)
        assertTrue(script.data.reader().readText().contains("jockey://event/"))
    }

    @Test
    fun pageEventsUpdateTheDatelineAndOpenTheGallery() {
        open("12502")
        // true means the client consumed the jockey URL rather than letting the web view load it.
        assertTrue(dateline())
        val bar = article.requireView().findViewById<TextView>(R.id.issue_info)
        assertEquals("Politik", bar.text.toString())
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("12502", activity.viewModel.currentArticle()!!.id)
        // a broken message or one without a type is dropped
        assertTrue(article.webViewClient!!.shouldOverrideUrlLoading(web, "jockey://event/1?" + Uri.encode("{\"id\":1")))
        assertTrue(article.webViewClient!!.shouldOverrideUrlLoading(web, "jockey://event/1?" + Uri.encode("{\"id\":1}")))

        // A gallery with one picture and its caption; the asset path is relative to the external
        // files dir.
        val gallery = JsonObject().apply {
            add("gallery", JsonArray().apply { add(JsonObject().apply { addProperty("asset", "2025-01/cover.png"); addProperty("caption", "Titelbild 1/2025") }) })
        }
        assertTrue(article.webViewClient!!.shouldOverrideUrlLoading(web, jockey("openGallery", gallery)))
        val viewer = await("gallery") { activity.supportFragmentManager.findFragmentByTag("GalleryFragment") as? viewer.GalleryFragment }
        val caption = await("gallery page") {
            java.util.ArrayList<View>().also { viewer.requireView().findViewsWithText(it, "Titelbild 1/2025", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        }
        // The image is taken as the first child of the caption's parent, so the gallery page
        // layout must keep that order.
        val image = (caption.parent as android.view.ViewGroup).getChildAt(0) as android.widget.ImageView
        val cover = android.graphics.BitmapFactory.decodeFile(File(activity.getExternalFilesDir(null), "2025-01/cover.png").path)
        // Equal widths tie the shown image to the downloaded cover file.
        assertEquals(cover.width, (image.drawable as android.graphics.drawable.BitmapDrawable).bitmap.width)
        viewer.close()
        await("gallery closed") { (activity.supportFragmentManager.findFragmentByTag("GalleryFragment") == null).takeIf { it } }
    }

    @Test
    fun linksOpenInTheBrowserInTheIssueOrTellThatNothingCanOpenThem() {
        open("12501")
        val client = article.webViewClient!!
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/bericht"))
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/bericht", browser.dataString)

        // A link into the same issue moves the pager to the third page, article 12503, and starts
        // no activity.
        assertTrue(client.shouldOverrideUrlLoading(web, CachedIssue.ARTICLE + "12503"))
        await("in-issue article") { pager.currentItem.takeIf { it == 2 } }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // With activity checking on, Robolectric only starts activities that resolve. Nothing
        // handles mailto here, so the client must show the no_browser toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        client.shouldOverrideUrlLoading(web, "mailto:redaktion@publisher.example")
        assertEquals(activity.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun longPressOnALinkOffersOpenAndCopy() {
        open("12501")
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/x?url=https%3A%2F%2Fexample.org%2Fziel"))
        // ContextMenuBuilder is a hidden platform class, so it is built by reflection, and its
        // items are run through their invoke method the same way.
        val menu = Class.forName("com.android.internal.view.menu.ContextMenuBuilder").getConstructor(android.content.Context::class.java)
            .newInstance(activity) as android.view.ContextMenu
        web.createContextMenu(menu)
        assertEquals(2, menu.size())
        assertEquals(activity.getString(R.string.article_link_open), menu.getItem(0).title.toString())
        // Item 1 copies and item 0 opens. Copy runs first so that open's intent is the next one
        // started.
        menu.getItem(1).let { item -> item.javaClass.getMethod("invoke").invoke(item) }
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("https://example.org/ziel", clipboard.primaryClip!!.getItemAt(0).text.toString())
        menu.getItem(0).let { item -> item.javaClass.getMethod("invoke").invoke(item) }
        assertEquals("https://example.org/ziel", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun shareSendsTheCurrentArticle() {
        open("12502")
        dateline()
        // The expected share text is the title from the dateline event, one space, then its
        // sharingUrl.
        article.requireView().findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Wahlen in drei Kantonen https://www.publisher.example/2025-01/12502", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun fontSizeCyclesReachesThePageAndIsKept() {
        open("12502")
        // From the initial medium size, one click on this view gives large. The new size must
        // reach the page as a setFontSize call and the preferences as FontSettings.Large.size, and
        // a new activity must read it back.
        article.requireView().findViewById<View>(R.id.favourited).performClick()
        await("font size sent") { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"setFontSize\"") && it.contains("\"large\"") } }
        val prefs = activity.getSharedPreferences("settings", 0)
        await("font size stored") { prefs.getInt("fontSize", -1).takeIf { it == FontSettings.Large.size } }

        open("12501")
        await("font size loaded") { activity.viewModel.fontSize.value.takeIf { it == FontSettings.Large } }
    }

    @Test
    fun bookmarkIsSavedRemovedAndLoadedBack() {
        open("12502")
        val file = File(activity.filesDir, "favouriteArticles")
        val bookmarked = { readFavorites(FavoritesEndpoint(file)).containsReference(Article(CachedIssue.ARTICLE + "12502")) }
        val button = { article.requireView().findViewById<CheckableImageView>(R.id.saved_btn) }
        dateline()
        // Clicks start only once the view model reports State.Favourite, which follows the
        // dateline event naming the current article.
        await("favourites loaded") { activity.viewModel.issueState.value as? ch.woz.app.features.reader.droid.ReaderViewModel.State.Favourite }
        // Three clicks toggle the bookmark: saved, removed, saved again. Each state is checked in
        // the favouriteArticles file, and a new activity must show the button checked.
        button().performClick()
        await("bookmark saved") { file.takeIf { it.exists() && bookmarked() } }
        await("button checked") { button().isChecked.takeIf { it } }
        button().performClick()
        await("bookmark removed") { file.takeIf { !bookmarked() } }
        button().performClick()
        await("bookmark saved again") { file.takeIf { bookmarked() } }

        open("12502")
        await("bookmark loaded back") { button().isChecked.takeIf { it } }
    }

    @Test
    fun contentsDrawerJumpsToTheChosenArticle() {
        open("12501")
        dateline()
        article.requireView().findViewById<View>(R.id.issue_info).performClick()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // the drawer slides while drawn: let frames pass
        val slide = { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); drawer.computeScroll() }
        await("drawer open") { slide(); drawer.isDrawerOpen(GravityCompat.START).takeIf { it } }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Finds the laid-out contents row titled Neue Romane im Januar; choosing it must move the
        // pager to its third page.
        val row = await("contents row") {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
                row.findViewById<TextView>(R.id.title)?.text?.toString() == "Neue Romane im Januar"
            }
        }
        row.performClick()
        await("jumped") { pager.currentItem.takeIf { it == 2 } }
        await("drawer closed") { slide(); (!drawer.isDrawerVisible(GravityCompat.START)).takeIf { it } }

        // leaving hands the article read last back to the home screen
        activity.finish()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        // RESULT_OK with the article URL as the action is the form HomeActivity's ReaderContract
        // turns into ReaderResult.Opened.
        assertEquals(CachedIssue.ARTICLE + "12503", shadowOf(activity).resultIntent.action)
    }
}
