package app.reader.hilt

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.article.ArticleFragment
import app.issue.refs.Article
import app.pdf.render.PdfFragment
import app.screens.Screen

/** One page per screen of the issue: an [ArticleFragment] for an HTML screen, a [PdfFragment] for a printed page. */
class ScreenStatePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /** The screens the pager shows. */
    inner class ScreenState {
        private var items: List<Screen> = emptyList()

        val screens: List<Screen> get() = items

        /** Replaces the screens; the old pages are reported removed and the new ones inserted, so observers can count them. */
        fun setScreens(screens: List<Screen>) {
            if (screens == items) return
            val old = items.size
            items = screens.toList()
            if (old > 0) notifyItemRangeRemoved(0, old)
            if (items.isNotEmpty()) notifyItemRangeInserted(0, items.size)
        }
    }

    val screenState = ScreenState()

    /** The position of the first screen showing [article], -1 when none does. */
    fun indexOf(article: Article): Int = screenState.screens.indexOfFirst { it.articles.contains(article) }

    override fun getItemCount(): Int = screenState.screens.size

    override fun getItemId(position: Int): Long = screenState.screens[position].id.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = screenState.screens.any { it.id.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment = when (val screen = screenState.screens[position]) {
        is Screen.PdfScreen -> PdfFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PdfFragment.ARG_MEDIA, screen.mediabox)
                putParcelableArrayList(PdfFragment.ARG_FRAME, ArrayList(screen.frames))
                putString(PdfFragment.ARG_CONTENT_URL, screen.contentUrl)
            }
        }
        else -> ArticleFragment().apply {
            arguments = Bundle().apply { putParcelable("s", screen) }
        }
    }
}
