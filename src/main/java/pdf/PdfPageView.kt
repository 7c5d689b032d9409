package pdf

import app.issue.refs.Article
import app.pdf.render.PdfFragment

object PdfPageView {
    /** Opens the article of a tapped frame on a PDF page. */
    interface LinkListener : PdfFragment.LinkListener {
        fun openArticleInWebView(article: Article)

        override fun onLinkTap(linkDetails: Article?) {
            linkDetails?.let(::openArticleInWebView)
        }
    }
}
