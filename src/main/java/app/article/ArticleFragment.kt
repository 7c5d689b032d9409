/*
 * Shows one article of a reader screen in a ScrollableWebView and connects its header buttons to
 * the shared ReaderViewModel. onCreate works out the screen and starting article from saved state
 * or arguments. onResume loads the asset URL once per view, and onViewCreated builds the
 * ArticleBinding, the web client and three collectors that run only while resumed. The view
 * model's font size, issue state and favourite flows drive the page script and the checked states
 * of the buttons. Scroll callbacks update atBottom and scrollThreshold, which decide whether the
 * favourite view is shown.
 */
package app.article

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.woz.app.R
import ch.woz.app.features.reader.droid.ReaderViewModel
import ch.woz.app.features.reader.droid.isIssueBookmarked
import ch.woz.app.features.webview.droid.CheckableImageView
import ch.woz.app.widgets.ScrollableWebView
import app.issue.refs.Article
import app.navigation.ArticleNavigationItem
import app.screens.Screen.WebScreen as ReaderScreen
import fonts.FontSettings
import share.ShareData
import app.ui.bindings.ArticleBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ArticleFragment : InjectableFragment(), View.OnClickListener, ScrollableWebView.ScrollListener,
    ScrollableWebView.ScrollBottomReachedListener {

    /**
     * Implemented by the hosting activity and reached through the listener property; the share and
     * dateline actions pass it data from shareInfo.
     */
    interface ArticleListener {
        fun share(uri: String)
        fun openUri(uri: Uri)
        fun showNavigation(items: List<ArticleNavigationItem>, shareData: ShareData)
        fun close()
        fun showGallery(galleryList: List<gallery.GalleryItem>, currentDateline: ShareData)
        fun openLink(uri: Uri)
        fun copyLink(link: String)
    }

    @JvmField var binding: ArticleBinding? = null
    @JvmField var scrollPosition: Int = 0
    @JvmField var scrollOffset: Int = 0
    private lateinit var screen: ReaderScreen
    /**
     * Scroll offset from which the favourite view is shown. It starts at 0, so every scrollY
     * counts as past it until the layout listener first sets it.
     */
    private var scrollThreshold: Int = 0
    /**
     * Article to jump to on the first load. onResume clears it after building the URL, so its
     * anchor is used once.
     */
    private var article: Article? = null
    /**
     * Holds the article whose bookmark state the saved button reflects; saved_btn clicks read its
     * value.
     */
    lateinit var currentArticleId: MutableStateFlow<Article>
    var webViewClient: ReaderWebViewClient? = null
    @JvmField var loaded: Boolean = false
    @JvmField var visibleToUser: Boolean = false

    private var atBottom: Boolean = false
    @JvmField var shareInfo: ShareData? = null
    val listener: ArticleListener?
        get() { return (activity as ArticleListener?) }
    val viewModel: ReaderViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored fragment takes its screen and scroll position from the bundle and gets no
        // anchor article. A new one reads "s" and the "iaid" article from its arguments.
        article = if(savedInstanceState != null) {
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable("s", ReaderScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<Parcelable>("s")
            }
            // The !! means a missing "s" entry fails with NullPointerException.
            screen = parcelable!! as ReaderScreen
            scrollPosition = savedInstanceState.getInt("scrlpos")
            null
        } else {
            val args = arguments
            val parcelable: Parcelable? = if (args != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("s", ReaderScreen::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("s")
                }
            } else {
                null
            }
            screen = parcelable!! as ReaderScreen
            val articleId = requireArguments().getString("iaid")?.let { Article.parse(it) }
            scrollPosition = 0
            articleId
        }
        // Without a parsed article, the screen's first article is used; an empty articles list
        // makes first() throw NoSuchElementException.
        val initialId = article ?: screen.articles.first()
        currentArticleId = MutableStateFlow(initialId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.article_main, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is stopped and destroyed before the binding is dropped, so later lifecycle
        // calls see a null binding.
        binding?.articleWebView?.let {
            it.stopLoading()
            it.onPause()
            it.pauseTimers()
            it.destroy()
            binding = null
        }
    }

    override fun onPause() {
        super.onPause()
        // The !! means this must run only while the view exists.
        val webView = binding!!.articleWebView
        webView.onPause()
        webView.pauseTimers()
        visibleToUser = false
    }

    override fun onResume() {
        super.onResume()
        val binding = binding!!
        val webView = binding.articleWebView
        webView.resumeTimers()
        webView.onResume()
        visibleToUser = true
        // Once loaded is true the page is not reloaded on resume; onViewCreated resets it to false
        // for each new view.
        if (loaded) return
        val fontSize = viewModel.fontSize.value
        val id = screen.contentUrl
        val fontScale = fontSize.key
        val anchor = article?.anchor()
        val url = "asset://read/$id?fontSize=$fontScale" + (if (!anchor.isNullOrEmpty()) "#a-$anchor" else "")
        article = null
        webView.loadUrl(url)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The screen is saved even while the view is destroyed, since onCreate restores it.
        outState.putParcelable("s", screen)
        // The scroll position is stored only when a view still exists.
        binding?.articleWebView?.scrollY?.let {
            outState.putInt("scrlpos", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails fast with the resource name of any view the layout lacks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val webView = view.findViewById<ScrollableWebView>(R.id.webView) ?: missingView(R.id.webView)
        // Required by the layout, but not kept in the binding
        view.findViewById<View>(R.id.container) ?: missingView(R.id.container)
        val favouritedBtn = view.findViewById<ImageButton>(R.id.favourited) ?: missingView(R.id.favourited)
        val dateline = view.findViewById<RelativeLayout>(R.id.dateline) ?: missingView(R.id.dateline)
        val datelineDate = view.findViewById<TextView>(R.id.issue_info) ?: missingView(R.id.issue_info)
        val savedBtn = view.findViewById<CheckableImageView>(R.id.saved_btn) ?: missingView(R.id.saved_btn)
        val shareBtn = view.findViewById<ImageButton>(R.id.share) ?: missingView(R.id.share)
        val closeBtn = view.findViewById<CheckableImageView>(R.id.close_btn) ?: missingView(R.id.close_btn)

        val articleBinding = ArticleBinding(webView, favouritedBtn, dateline, datelineDate, savedBtn, shareBtn, closeBtn)
        binding = articleBinding

        (webView as? ScrollableWebView)?.let { it.setOnScrollListener(this) }
        webView.setOnCreateContextMenuListener(LinkContextMenuListener(articleBinding, this))
        shareBtn.setOnClickListener(this)
        shareBtn.isFocusable = true
        favouritedBtn.setOnClickListener(this)
        savedBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)

        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = true
        webView.settings.setSupportZoom(false)
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        webView.isScrollbarFadingEnabled = true
        webView.setScrollBottomReachedListener(this)

        // The web client needs the app's external files directory; when storage is unavailable
        // this throws IllegalStateException.
        val filesDir = requireContext().getExternalFilesDir(null) ?: throw IllegalStateException("External files dir doesn't exist")
        val client = ReaderWebViewClient(filesDir)
        client.fragmentRef = FragmentRef(this)
        client.bridgeFunction = BridgeFunction(0, this)
        client.galleryHandler = GalleryHandler(this)
        client.datelineHandler = DatelineUpdater(this)
        // Opens navigation with a single item for the current article; nothing happens while
        // shareInfo is null.
        datelineDate.setOnClickListener {
            shareInfo?.let { data -> listener?.showNavigation(listOf(ArticleNavigationItem(data.article, data.title)), data) }
        }
        webView.webViewClient = client
        webViewClient = client
        loaded = false

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs only while resumed: it is cancelled in onPause and started again
            // on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.fontSize.collect { fontSize ->
                    val webView = binding?.articleWebView
                    if (webView != null) {
                        val webViewClient = webViewClient
                        if (webViewClient != null) {
                            // Each script gets the next number from the client's shared counter.
                            // For example, counter 4 and key "l" send
                            // Jockey.trigger("setFontSize", 5, "l").
                            val number = webViewClient.messageCounter.incrementAndGet()
                            val fontSizeName = fontSize.key
                            val script = "Jockey.trigger(\"setFontSize\", $number, \"$fontSizeName\")"
                            webView.evaluateJavascript(script, null)
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val issueState = viewModel.issueState
                // Only Favourite states pass, so other states keep the last checked value.
                val bookmarkSets = issueState
                    .filterIsInstance(ReaderViewModel.State.Favourite::class)
                    .map { it.bookmarks }
                combine(bookmarkSets, currentArticleId) { bookmarks, article -> bookmarks.contains(article) }
                    .collect { bookmark ->
                        binding?.checkable?.setChecked(bookmark)
                    }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The read button shows isIssueBookmarked of the current favourite and issue
                // state.
                combine(viewModel.favourite, viewModel.issueState, ::isIssueBookmarked)
                    .collect { read ->
                        articleBinding.read.setChecked(read)
                    }
            }
        }
        webView.addOnLayoutChangeListener { _, _, top, _, bottom, oldTop, _, oldBottom, _ ->
            val oldHeight = oldBottom - oldTop
            val height = bottom - top
            // The threshold is recomputed only when the height changes, is positive and three
            // times it exceeds scrollY. For example, a height of 800 with scrollY 1000 qualifies,
            // since 2400 > 1000.
            if (height != oldHeight && height > 0 && 3 * height > webView.scrollY.toFloat()) {
                scrollThreshold = (0.33334f * webView.contentHeight * -0.0f + height).toInt()
            }
        }
    }

    /** After a load: the page is shown at the saved position, and the buttons follow it. */
    fun restoreScroll() {
        // onScrollChanged reapplies the visibility rule for the current scrollY.
        scrollPosition = 0
        onScrollChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onScrolled() {
        this.onScrollChanged()
    }

    override fun onBottomReached() {
        // Set here and cleared in onScrolledAwayFromBottom; onScrollChanged reads it.
        atBottom = true
    }

    private fun onScrollChanged() {
        binding?.let { binding ->
            if (binding.articleWebView.scrollY >= scrollThreshold) {
                if (binding.favourite.visibility != View.VISIBLE) {
                    binding.favourite.visibility = View.VISIBLE
                }
            } else if (!atBottom) {
                if (binding.favourite.visibility == View.VISIBLE) {
                    binding.favourite.visibility = View.GONE
                }
            } else if (binding.favourite.visibility != View.VISIBLE) {
                binding.favourite.visibility = View.VISIBLE
            }
        }
    }

    override fun onScrolledAwayFromBottom() {
        atBottom = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_btn -> {
                listener?.close()
            }
            R.id.share -> {
                shareInfo?.let { data ->
                    val linkText = (data.title?.plus(" ") ?: "") + data.url
                    listener?.share(linkText)
                }
            }
            R.id.favourited -> {
                val fontSize = viewModel.fontSize
                // Cycles through FontSettings entries, wrapping after the last. With three
                // entries, index 2 gives (2+1)%3 = 0. The new value reaches the font collector,
                // which sends it to the page.
                val nextIndex = fontSize.value.index + 1
                val entries = FontSettings.entries
                val derivedIndex = nextIndex % entries.size
                fontSize.value = entries[derivedIndex]
            }
            R.id.saved_btn -> {
                val articleId = currentArticleId.value
                val issueState = viewModel.issueState
                val state = issueState.value
                // Toggles the current article in the bookmarks only while the state is Favourite;
                // otherwise the click does nothing.
                if (state is ReaderViewModel.State.Favourite) {
                    // The !! requires a favourite value to exist whenever the state is Favourite.
                    val issue = viewModel.favourite.value!!.issue
                    val current = state.bookmarks
                    val exists = current.contains(articleId)
                    val updated = if (exists) {
                        current.remove(articleId)
                    } else {
                        current.add(issue, articleId)
                    }
                    // Publishing a new Favourite state makes the bookmark collector update the
                    // saved button.
                    issueState.value = ReaderViewModel.State.Favourite(updated)
                }
            }
        }
    }
}
