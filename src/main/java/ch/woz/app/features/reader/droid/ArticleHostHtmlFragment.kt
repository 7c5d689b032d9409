/*
 * Shows the reader's HTML screens in a ViewPager2 and keeps it in sync with the activity-scoped
 * ReaderViewModel's htmlState flow. On view creation it installs a ScreenStatePagerAdapter, keeps
 * the article named in the arguments as a pending scroll target, and collects state while resumed.
 * ScreenCollector puts each Screens state into the adapter and scrolls to the pending article
 * once, or else to the view model's current article. If the pager is not yet attached, it adds an
 * attach listener instead. scrollToArticle records its target page so the page callback reports
 * only other page selections to the view model.
 */
package ch.woz.app.features.reader.droid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.issue.refs.Article
import ch.woz.app.R
import app.reader.hilt.AttachStateListener
import app.reader.hilt.HiltFragment
import app.reader.hilt.ReaderReadyCallback
import app.reader.hilt.ScreenStatePagerAdapter
import app.ui.bindings.PagerBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

open class ArticleHostHtmlFragment : HiltFragment(), ReaderReadyCallback {
    /**
     * Scoped to the activity, so every fragment of the same activity gets this same instance.
     */
    val viewModel: ReaderViewModel by activityViewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists.
     */
    @JvmField internal var binding: PagerBinding?  = null
    /**
     * Read from the pager on each access, so it is null without a view or when the adapter has
     * another type.
     */
    val pagerAdapter: ScreenStatePagerAdapter? get() = binding?.run { viewPager.adapter as? ScreenStatePagerAdapter }

    /**
     * Article to show after the first Screens state arrives; it is cleared once used, so later
     * emissions do not jump back to it.
     */
    @JvmField internal var pendingArticle: Article? = null
    /**
     * Page last requested by scrollToArticle, so pageCallback can skip reporting that selection.
     */
    private var pendingPage: Int? = null

    // --- Lifecycle ---
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_article_host_html, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PagerBinding.bind(view).apply {
            val adapter = ScreenStatePagerAdapter(this@ArticleHostHtmlFragment)
            viewPager.adapter = adapter
            viewPager.offscreenPageLimit = 1
            pageInfo.attachTo(viewPager, adapter)
        }

        // Null when the arguments have no article string.
        pendingArticle = requireArguments().getString(KEY_ART_URL)?.let { Article.parse(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and starts again on each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.htmlState.collect(ScreenCollector(this@ArticleHostHtmlFragment, binding!!))
            }
        }

        binding?.viewPager?.registerOnPageChangeCallback(pageCallback)
    }

    // --- ReaderReadyCallback ---
    override fun onReaderReady(article: Article) {
        scrollToArticle(article, smooth = true)
    }

    class ScreenCollector(
        private val fragment: ArticleHostHtmlFragment,
        private val binding: PagerBinding
    ) : FlowCollector<ReaderViewModel.ReaderState> {
        override suspend fun emit(it: ReaderViewModel.ReaderState) {
            // Any other state is ignored and the current screens stay as they are.
            if (it !is ReaderViewModel.ReaderState.Screens) return
            fragment.pagerAdapter?.screenState?.setScreens(it.screens)
            binding.viewPager.run {
                // Scrolling needs an attached pager; otherwise an AttachStateListener gets the
                // pager and this fragment.
                if (isAttachedToWindow) {
                    // For example, opened with an article argument, the first Screens emission
                    // jumps there without animation and clears it; later emissions smooth-scroll
                    // to viewModel.currentArticle() if it returns one.
                    fragment.pendingArticle?.also {
                        fragment.pendingArticle = null
                        fragment.scrollToArticle(article = it, smooth = false)
                    } ?: fragment.viewModel.currentArticle()?.also { article ->
                        fragment.scrollToArticle(article, smooth = true)
                    }
                } else {
                    addOnAttachStateChangeListener(AttachStateListener(this, fragment))
                }
            }
        }
    }

    // --- Page scrolling --- Suche Artikel und scrolle dahin
    fun scrollToArticle(article: Article, smooth: Boolean = false) {
        // Does nothing when there is no view or the adapter is not a ScreenStatePagerAdapter.
        val adapter = pagerAdapter ?: return
        val pager = binding?.viewPager ?: return
        val current = pager.currentItem
        // return if current screen contains article
        if (adapter.screenState.screens.getOrNull(current)?.articles?.contains(article) == true) {
            return
        }

        // A result of -1 means no screen holds the article, and then no scroll is made. Example:
        // current page 2, article on page 5, so pendingPage becomes 5 and the pager moves to 5.
        val foundPage = adapter.indexOf(article)
        if (foundPage > -1 && foundPage != current) {
            // remember expected target
            pendingPage = foundPage
            pager.setCurrentItem(foundPage, smooth)
        }
    }

    /**
     * True only when an adapter exists and finds the article on some page.
     */
    fun contains(article: Article): Boolean = pagerAdapter?.indexOf(article)?.let { it > -1 } == true

    // --- Page change callback ---
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // a page change caused by scrollToArticle is not reported as a user selection
            if (pendingPage == null || pendingPage != position) {
                // Example: with pendingPage 5, selecting page 5 reports nothing and leaves
                // pendingPage at 5; a later selection of page 4 is reported as a user selection
                // and clears it.
                viewModel.selectPage(position, ReaderViewModel.PageSource.UserWebView)
                pendingPage = null
            }
        }
    }

    companion object {
        private const val KEY_ART_URL = "art_url"
    }
}
