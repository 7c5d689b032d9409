/*
 * Hosts an issue reader: onCreate reads the issue path, issue URL and optional href from the
 * launching intent, passes the issue request to the view model, then puts an HTML or a PDF article
 * host fragment into the content container depending on whether the issue's print pages are empty.
 * Coroutines bound to the RESUMED state collect font size, selections and pages from the view
 * model, writing settings and feeding the drawer's RecyclerView adapter. Fragments are found again
 * by the tags "articleHtmlFragment", "articleHostPDFFragment" and "GalleryFragment" and by the
 * back-stack name "popup", so adders and lookups must use the same strings. The navigation drawer
 * stays locked closed except while it is open.
 */
package ch.woz.app.features.reader.droid

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.issue.refs.Article
import app.issue.refs.IssueReferenceKt.extractReference
import cache.IssueRequest
import bom.cache.IssueUrl
import bom.cache.BomCachePath
import ch.woz.app.R
import ch.woz.app.databinding.ReaderActivityBinding
import app.screens.Screen
import share.ShareData as Dateline
import app.contents.FeedAdapter
import app.navigation.ArticleNavigationItem
import fonts.FontSettings
import gallery.GalleryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pdf.render.BitmapPool
import pdf.PdfPageView
import app.reader.hilt.BitmapCacheProvider
import app.reader.hilt.FontSizeLoader
import app.reader.hilt.HiltActivityBase
import app.reader.hilt.ReaderReadyCallback
import app.contents.transport.ContentsDelegate
import app.contents.transport.DefaultContentsEntryViewModel
import app.contents.transport.ContentsOutcome
import app.contents.transport.TitleSink
import viewer.GalleryFragment
import web.ArticleWebView
import java.util.ArrayList

class ReaderActivity : HiltActivityBase(), DrawerLayout.DrawerListener, ReaderFragment.ReaderHost,
    PdfPageView.LinkListener, ArticleWebView.ArticleListener, ContentsDelegate, TitleSink {
    /**
     * Set in onCreate and cleared in onDestroy; every later use goes through a safe call, so
     * callbacks that arrive after destruction do nothing.
     */
    private var binding: ReaderActivityBinding? = null
    /**
     * Created on first access and shared by the recycler view, the pages collector and
     * revealCurrentPage, so positions found in revealCurrentPage match what was rendered.
     */
    private val adapterLazy = lazy { FeedAdapter(this) }
    val stateLazy = lazy { BitmapCacheProvider(this).invoke() }
    val viewModel: ReaderActivityViewModel by viewModels<ReaderActivityViewModel>()
    /**
     * Assigned in onCreate before anything reads it; bitmapCache exposes the same instance.
     */
    private lateinit var cache: BitmapPool
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Mirrors the drawer listener callbacks and decides in onBackPressed whether back closes the
     * drawer or goes to the default handling.
     */
    private var drawerOpen = false
    /**
     * Closed in onDestroy when non-null.
     */
    @JvmField var job: ExecutorCoroutineDispatcher? = null
    @JvmField var bitmapCache: BitmapPool? = null

    // Waits for the print pages; an issue without print pages opens the article as HTML.
    private suspend fun showArticle(article: Article?) {
        // first suspends until the predicate accepts an emitted state, and the match is then
        // treated as Ready carrying the list of screens.
        @Suppress("UNCHECKED_CAST")
        val pages = viewModel.pages.first(PrintPagesCoroutine(2, null) as suspend (ReaderViewModel.ReaderState) -> Boolean)
            as ReaderViewModel.ReaderState.Ready<List<Screen>>

        // An empty page list means the issue has no print pages, so the HTML host is used;
        // otherwise the PDF host. Both replace the same container, so only one host sits there at
        // a time.
        if (pages.value.isEmpty()) {
            val fragment = ArticleHostHtmlFragment()
            val bundle = Bundle()
            article?.url?.let { bundle.putString("art_url", it) }
            fragment.arguments = bundle
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.animator.slide_from_right,
                    R.animator.slide_to_left,
                    0,
                    0
                )
                .replace(
                    R.id.contents_contents_fragment_container,
                    fragment,
                    "articleHtmlFragment"
                )
                .commit()
        } else {
            val fragment = ArticleHostPdfFragment()
            val bundle = Bundle()
            article?.let { bundle.putString("art_url", it.url) }
            fragment.arguments = bundle
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.animator.slide_from_right,
                    R.animator.slide_to_left,
                    0,
                    0
                )
                .replace(
                    R.id.contents_contents_fragment_container,
                    fragment,
                    "articleHostPDFFragment"
                )
                .commit()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val STABLE = 0

        /** Opens the host fragment for [article] once the print pages are known. */
        @JvmStatic
        suspend fun openHostReaderFragment(activity: ReaderActivity, article: Article?) = activity.showArticle(article)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    /**
     * Adds rather than replaces, so the reader fragment sits over the current host, and the
     * "popup" back-stack entry lets refreshMenu remove it later.
     */
    override fun openArticleInWebView(article: Article) {
        viewModel.select(article, ReaderViewModel.PageSource.UserWebView)
        val fragment = ReaderFragment()
        val bundle = Bundle()
        article.url?.let { bundle.putString("art_url", it) }
        fragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack("popup")
        transaction.add(R.id.contents_contents_fragment_container, fragment, "articleHtmlFragment")
        transaction.commit()

        // Records that the web view was chosen over the PDF; the selection collector in onCreate
        // sets this back to false when a UserPdf selection arrives.
        val settings: SharedPreferences = getSharedPreferences("settings", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = settings.edit()
        editor.putBoolean("webViewOverPdf", true);
        editor.apply()
    }

    override fun onTitle(title: String) {
        binding?.titleView?.text = title
    }

    /**
     * An open drawer takes the back press first; only a closed drawer lets the default handling
     * run.
     */
    override fun onBackPressed() {
        if (drawerOpen) {
            binding?.drawerLayout?.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Default to 1/3 of device memory if the API is available.
        val mem = android.app.ActivityManager.MemoryInfo()
        val am = getSystemService(ACTIVITY_SERVICE) as android.app.ActivityManager
        am.getMemoryInfo(mem)
        // On API 34 and later advertisedMem is used, otherwise totalMem; both are bytes, so a
        // device reporting 6,000,000,000 bytes gives a pool size of 2,000,000,000.
        val size = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            true -> mem.advertisedMem / 3
            else -> mem.totalMem / 3
        }
        cache = BitmapPool(size)
        bitmapCache = cache

        // The saved font size is loaded off the main thread and then assigned to the view model,
        // which starts the collector below.
        lifecycleScope.launch {
            viewModel.fontSize.value = withContext(Dispatchers.IO) {
                loadFontSize()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each emitted size is written to settings on the IO dispatcher; collection stops
                // below RESUMED and starts again on every resume.
                viewModel.fontSize.collect { fontSize ->
                    withContext(Dispatchers.IO) {
                        applyFontSize(fontSize)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only Selection states pass the filter; a UserPdf selection resets the web-view
                // preference, and every selection sets the activity result.
                viewModel.selections.filterIsInstance<ReaderViewModel.ReaderState.Selection>().collect {
                    if (it.source == ReaderViewModel.PageSource.UserPdf) {
                        with(
                            getSharedPreferences(
                                "settings",
                                MODE_PRIVATE
                            )
                        ) {
                            val editor = edit()
                            editor.putBoolean("webViewOverPdf", false);
                            editor.apply()
                        }
                    }
                    // Intent(String) sets the action, so the article URL travels as the result
                    // intent's action.
                    setResult(RESULT_OK, Intent(it.article.url))
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.pagesFlow.collect {
                    // Each pages emission renders into the shared adapter and passes this activity
                    // as the title sink.
                    it.render(adapterLazy.value)
                    it.writeTitle(this@ReaderActivity)
                }
            }
        }

        window.decorView.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.teal_200,
                theme
            )
        )

        // Inflating after the collectors are launched is safe because they only run once the
        // activity is resumed, by which time binding is set.
        val b = ReaderActivityBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)

        // A missing path throws IllegalStateException, and a missing issue_url throws through !!,
        // so the activity cannot start without both extras.
        val path = intent.getStringExtra("path")
            ?: error("No issue path")
        val request =
            BomCachePath(path)
        val issue = IssueUrl(intent.getStringExtra("issue_url")!!)
        viewModel.request.value = IssueRequest.Issue(request, issue)

        var href = intent.getStringExtra("href")
        // A null or empty href leaves article null, and showArticle then opens the host without a
        // starting article URL.
        var article: Article? = when {
            !href.isNullOrEmpty() -> Article.fromHref(href)
            else -> null
        }

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        b.recyclerView.layoutManager = layoutManager
        b.recyclerView.adapter = adapterLazy.value
        b.drawerLayout.addDrawerListener(this)
        // revealCurrentPage opens the drawer programmatically; onDrawerOpened unlocks it so the
        // user can close it, and onDrawerClosed locks it again.
        b.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        b.drawerLayout.setScrimColor(
            ResourcesCompat.getColor(
                resources,
                R.color.white_fade_primary,
                theme
            )
        )

        // showArticle may wait for the print pages; lifecycleScope cancels the wait if the
        // activity is destroyed first.
        lifecycleScope.launch {
            run {
                showArticle(article)
            }
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {

    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        job?.close()
    }

    override fun showGallery(galleryList: List<GalleryItem>, currentDateline: Dateline) {
        val manager = supportFragmentManager
        // An existing gallery stops a second one from being stacked on top.
        if (manager.findFragmentByTag("GalleryFragment") != null) {
            return
        }
        val transaction = manager.beginTransaction()
        transaction.addToBackStack("GalleryFragment")
        val fragment = GalleryFragment()
        val bundle = Bundle()
        bundle.putParcelable("Dateline", currentDateline)
        // putParcelableArrayList requires an ArrayList, hence the copy of the list.
        bundle.putParcelableArrayList("GalleryList", ArrayList(galleryList))
        fragment.arguments = bundle
        transaction.add(R.id.contents_contents_fragment_container, fragment, "GalleryFragment")
        transaction.commit()
    }

    override fun onDrawerClosed(drawerView: View) {
        drawerOpen = false
        binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onDrawerOpened(drawerView: View) {
        drawerOpen = true
        binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onDrawerStateChanged(newState: Int) {}

    /**
     * Without a PDF host there is nothing to scroll, so the call does nothing.
     */
    override fun openArticle(article: Article) {
        val manager = supportFragmentManager
        val articleHostPdfFragment = manager.findFragmentByTag("articleHostPDFFragment") as? ArticleHostPdfFragment
                ?: return
        articleHostPdfFragment.scrollToArticle(article, true)
    }

    override fun refreshMenu() {
        // Pops the "popup" entry together with everything above it.
        supportFragmentManager.popBackStack("popup", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * The current article is scrolled to 20 pixels below the top; if it is missing or not in the
     * adapter, the drawer still opens at its previous scroll position.
     */
    override fun revealCurrentPage() {
        val article = viewModel.currentArticle()
        if (article != null) {
            val position = adapterLazy.value.findPosition(article)
            if (position != null) {
                layoutManager?.scrollToPositionWithOffset(position, 20)
            }
        }

        binding?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    override fun shareText(message: String) {
        val shareIntent = Intent()
            .apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
        startActivity(Intent.createChooser(shareIntent, "choose one"))
    }

    /**
     * Text with no extractable reference returns early and leaves the drawer open. Otherwise the
     * selection is recorded, then the HTML host is notified and the PDF host scrolled, each only
     * if present, and the drawer is closed last.
     */
    override fun deliver(item: DefaultContentsEntryViewModel, outcome: ContentsOutcome.Success) {
        val reference = extractReference(outcome.text) ?: return
        val manager = supportFragmentManager

        val callback = manager.findFragmentByTag("articleHtmlFragment") as? ReaderReadyCallback
        viewModel.select(reference, ReaderViewModel.PageSource.TableOfContents)
        callback?.onReaderReady(reference)

        val articleHostPdfFragment = manager.findFragmentByTag("articleHostPDFFragment") as? ArticleHostPdfFragment
        articleHostPdfFragment?.scrollToArticle(reference, true)

        binding?.let {
            // close drawer
            it.drawerLayout.closeDrawers()
        }
    }

    /**
     * Without an app that can view the URI a toast is shown instead of crashing.
     */
    override fun openUri(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_browser, Toast.LENGTH_LONG).show()
        }
    }

    override fun share(uri: String) = shareText(uri)

    /**
     * The items and share data are not used; the drawer is revealed at the current article.
     */
    override fun showNavigation(items: List<ArticleNavigationItem>, shareData: Dateline) = revealCurrentPage()

    override fun close() = finish()

    /** A link to an article of this issue opens it in the reader; any other link goes to [openUri]. */
    override fun openLink(uri: Uri) {
        // A link counts as in-issue only if it parses as an article and the HTML host is present
        // and contains it; either failing sends it to openUri.
        val article = Article.fromUrl(uri.toString())
        val host = supportFragmentManager.findFragmentByTag("articleHtmlFragment") as? ArticleHostHtmlFragment
        if (article != null && host != null && host.contains(article)) {
            viewModel.select(article, ReaderViewModel.PageSource.UserWebView)
            host.onReaderReady(article)
        } else {
            openUri(uri)
        }
    }

    override fun copyLink(link: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The link serves as both clip label and text.
        clipboard.setPrimaryClip(ClipData.newPlainText(link, link))
    }

    /**
     * The loader is cast to a suspend scope block and run in coroutineScope, which returns its
     * result once any children it starts have finished.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadFontSize(): FontSettings =
        coroutineScope(FontSizeLoader(this, null) as suspend CoroutineScope.() -> FontSettings)

    /**
     * Only the integer size is kept, under "fontSize" in the "settings" preferences; the collector
     * in onCreate calls this on the IO dispatcher.
     */
    private fun applyFontSize(fontSize: FontSettings) {
        getSharedPreferences("settings", MODE_PRIVATE).edit().putInt("fontSize", fontSize.size).apply()
    }

}
