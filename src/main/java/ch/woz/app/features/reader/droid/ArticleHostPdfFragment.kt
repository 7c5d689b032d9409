/*
 * Shows the reader's PDF screens in a ViewPager2 and keeps it in sync with the activity-scoped
 * ReaderViewModel's pdfState flow. The pager adapter is created in onAttach, so it exists before
 * the view does and is reused when the view is created again. On view creation the fragment keeps
 * the article from the arguments as a pending target, collects state while resumed and hides the
 * waiting view. PdfScreenCollector loads each Screens state and scrolls only to that pending
 * article, once. Page selections not caused by scrollToArticle are reported as UserPdf.
 */
package ch.woz.app.features.reader.droid

import android.content.Context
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
import app.reader.hilt.HiltComponentFragment
import app.reader.hilt.ReaderReadyCallback
import app.reader.hilt.ScreenStatePagerAdapter
import app.ui.bindings.PdfPagerBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ArticleHostPdfFragment : HiltComponentFragment(), ReaderReadyCallback {
    /**
     * Scoped to the activity, so it is shared with the activity's other fragments.
     */
    private val viewModel: ReaderViewModel by activityViewModels()

    /**
     * Valid only between onViewCreated and onDestroyView.
     */
    private  var binding: PdfPagerBinding?  = null
    /**
     * Must not be read before onAttach has run.
     */
    private lateinit var screenStatePagerAdapter: ScreenStatePagerAdapter

    /**
     * Article from the arguments, used once after the first Screens state.
     */
    private var pendingArticle: Article? = null
    /**
     * Page last requested by scrollToArticle, which pageCallback does not report.
     */
    private var pendingPage: Int? = null

    // --- Lifecycle ---
    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenStatePagerAdapter = ScreenStatePagerAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_article_host_pdf, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PdfPagerBinding.bind(view).apply {
            // Attached before the adapter is set on the pager further down.
            pageInfo.attachTo(viewPager, screenStatePagerAdapter)
        }

        pendingArticle = requireArguments().getString(KEY_ART_URL)?.let {
            Article.parse(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's scope but follows the fragment's own lifecycle, restarting
            // collection on each resume.
            this@ArticleHostPdfFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.pdfState.collect(PdfScreenCollector(this@ArticleHostPdfFragment))
            }
        }

        binding?.run {
            viewPager.adapter = screenStatePagerAdapter
            // Hidden as soon as the adapter is installed.
            waiting.visibility = View.GONE
            viewPager.registerOnPageChangeCallback(pageCallback)
        }
    }

    // --- ReaderReadyCallback ---
    override fun onReaderReady(article: Article) {
        scrollToArticle(article, smooth = true)
    }

    class PdfScreenCollector(
        private val fragment: ArticleHostPdfFragment,
    ) : FlowCollector<ReaderViewModel.ReaderState> {
        override suspend fun emit(it: ReaderViewModel.ReaderState) {
            if (it !is ReaderViewModel.ReaderState.Screens) return
            // Replaces the screens, then scrolls without animation only if an argument article is
            // still pending; the view model's current article is not used here.
            fragment.screenStatePagerAdapter.screenState.setScreens(it.screens)
            fragment.pendingArticle?.also {
                fragment.pendingArticle = null
                fragment.scrollToArticle(it, smooth = false)
            }
        }
    }

    // --- Page scrolling ---
    fun scrollToArticle(article: Article, smooth: Boolean) {
        val pager = binding?.viewPager ?: return
        val current = pager.currentItem
        // return if current screen contains article
        if (screenStatePagerAdapter.screenState.screens[current].articles().contains(article)) {
            return
        }

        // A result of -1 leaves the pager where it is. Example: current page 0, article on page 3,
        // so pendingPage becomes 3 before the move.
        val foundPage = screenStatePagerAdapter.indexOf(article)
        if (foundPage > -1 && foundPage != current) {
            // remember expected target
            pendingPage = foundPage
            pager.setCurrentItem(foundPage, smooth)
        }
    }

    // --- Page change callback ---
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // a page change caused by scrollToArticle is not reported as a user selection
            if (pendingPage == null || pendingPage != position) {
                // Clears pendingPage only when a page other than the expected target is selected.
                viewModel.selectPage(position, ReaderViewModel.PageSource.UserPdf)
                pendingPage = null
            }
        }
    }

    companion object {
        private const val KEY_ART_URL = "art_url"
    }
}
