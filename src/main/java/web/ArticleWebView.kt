package web

import android.net.Uri
import app.article.ArticleFragment
import gallery.GalleryItem
import share.ShareData

object ArticleWebView {
    /** What the reader host does for an article page: share, links, gallery and the contents drawer. */
    interface ArticleListener : ArticleFragment.ArticleListener {
        override fun showGallery(galleryList: List<GalleryItem>, currentDateline: ShareData)
        fun shareText(message: String)
        override fun openUri(uri: Uri)
        fun revealCurrentPage()
    }
}
