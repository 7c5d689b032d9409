/*
 * Binds a Cover to the covers screen. render hands the cover a Canvas adapter, through which the
 * cover writes its texts and requests images; each image address is loaded through the image
 * factory before the image reaches the CoverCanvas. Teasers and supplements are wrapped in inner
 * classes that report their clicks with the cover's holder and their own link.
 * DefaultCoverDisplayJob drives a CoverDetailView: it sets the texts one after another, then
 * launches three child coroutines for the two images and the supplements, and returns once all
 * three finish.
 */
package app.cover

import app.cover2.SupplementBinder
import app.cover2.SupplementCallbacks
import app.covers.CoversFragment
import app.image.LoadedImage
import app.issue.refs.Article
import app.purge.PurgeHelpers
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Presents one cover: draws it onto a canvas and turns clicks into [CoverEvent]s. */
class DefaultCoverViewModel(
    @JvmField val cover: Cover,
    @JvmField val imageTransport: CoverImageFactory,
) : CoverPresenter {
    /**
     * The cover's id serves as the URL, so matches is true exactly when both presenters' URLs are
     * equal.
     */
    override fun getUrl(): String = cover.id

    override fun matches(coverPresenter: CoverPresenter): Boolean = coverPresenter.url == url

    override suspend fun render(coverCanvas: CoverCanvas): Any? = cover.renderTo(Canvas(coverCanvas))

    /**
     * Nothing is registered here. Each call sends a single event for the cover's holder with a
     * null link: loaded on add, failed on remove.
     */
    override fun addObserver(coversFragment: CoversFragment) = coversFragment.onEvent(CoverEvent.CoverLoadedEvent(cover.holder, null))

    override fun removeObserver(coversFragment: CoversFragment) = coversFragment.onEvent(CoverEvent.CoverFailedEvent(cover.holder, null))

    /**
     * Both fields take part in equality and hashing; the hash is the cover's hash times 31 plus
     * the transport's hash.
     */
    override fun equals(other: Any?) = other is DefaultCoverViewModel && other.cover == cover && other.imageTransport == imageTransport

    override fun hashCode() = cover.hashCode() * 31 + imageTransport.hashCode()

    override fun toString() = "DefaultCoverViewModel(cover=$cover, imageTransport=$imageTransport)"

    /**
     * Loads the image through the factory, then passes the result through PurgeHelpers.loadImage
     * before returning it.
     */
    private suspend fun load(address: CoverImageAddress): LoadedImage = PurgeHelpers.loadImage(address.loadImage(imageTransport))

    inner class Canvas(@JvmField val canvas: CoverCanvas) : CoverDetailView {
        override fun setName(name: String) = canvas.setName(name)

        override fun setAlternateName(alternateName: String) = canvas.setAlternateName(alternateName)

        override fun setDescription(description: String) = canvas.setDescription(description)

        override fun setDatePublished(date: Date) = canvas.setDatePublished(date)

        override fun setCaption(caption: String) = canvas.setCaption(caption)

        // Wraps each teaser in a Teaser and copies them into a new ArrayList, so the canvas
        // receives this class's click-aware wrappers.
        override fun setTeasers(teasers: List<CoverTeaser>) = canvas.setTeasers(ArrayList(teasers.map { Teaser(it) }))

        override suspend fun showCoverImage(coverImageAddress: CoverImageAddress): Any? = canvas.showCoverImage(load(coverImageAddress))

        override suspend fun showBackgroundImage(coverImageAddress: CoverImageAddress): Any? = canvas.showBackgroundImage(load(coverImageAddress))

        // Each element is cast to CoverSupplement; any other element type throws a
        // ClassCastException here.
        override suspend fun addSupplements(supplements: ArrayList<*>): Any? = canvas.addSupplements(ArrayList(supplements.map { Supplement(it as CoverSupplement) }))
    }

    /** The binder a teaser writes its dateline and title to. */
    class TeaserItem(@JvmField val binder: SupplementBinder)

    private inner class Teaser(val teaser: CoverTeaser) : CoverEventSink {
        override fun publishTo(binder: SupplementBinder) = teaser.bindTo(TeaserItem(binder))

        /**
         * A teaser reports the cover's holder with the teaser's own link, whereas addObserver
         * sends a null link.
         */
        override fun register(coverEventListener: CoverEventListener) = coverEventListener.onEvent(CoverEvent.CoverLoadedEvent(cover.holder, teaser.link))
    }

    private inner class Supplement(val supplement: CoverSupplement) : CoverObserver {
        override fun addListener(coverEventListener: CoverEventListener) = coverEventListener.onEvent(CoverEvent.CoverLoadedEvent(cover.holder, supplement.link))

        override fun removeListener(coverEventListener: CoverEventListener) = coverEventListener.onEvent(CoverEvent.CoverFailedEvent(cover.holder, supplement.link))

        /**
         * Maps the supplement's fields onto the callback names: name to title, alternate name to
         * note, and date published to date.
         */
        override suspend fun notifyChange(supplementCallbacks: SupplementCallbacks): Any? =
            supplement.bindTo(object : SupplementView {
                override fun setName(name: String) = supplementCallbacks.setTitle(name)

                override fun setAlternateName(alternateName: String) = supplementCallbacks.setNote(alternateName)

                override fun setDescription(description: String) = supplementCallbacks.setDescription(description)

                override fun setDatePublished(date: Date) = supplementCallbacks.setDate(date)

                // Hands the address's loadImage result straight to the callbacks, without the
                // private load step that Canvas uses.
                override suspend fun showCoverImage(coverImageAddress: CoverImageAddress): Any? =
                    supplementCallbacks.showCoverImage(coverImageAddress.loadImage(imageTransport))
            })
    }
}

/** Sets the cover's texts, then shows its images and supplements side by side. */
class DefaultCoverDisplayJob(
    private val view: CoverDetailView,
    private val cover: DefaultCover,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * coroutineScope makes invoke return only after the three launched children finish. A failure
     * in one child cancels the others and is rethrown.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = coroutineScope {
        // All texts are set, in this order, before any image or supplement work starts.
        view.setName(cover.name)
        view.setAlternateName(cover.alternateName)
        view.setDescription(cover.description)
        view.setDatePublished(cover.datePublished)
        view.setCaption(cover.caption)
        @Suppress("UNCHECKED_CAST")
        view.setTeasers(cover.teasers as List<CoverTeaser>)
        launch { view.showCoverImage(cover.coverImage) }
        launch { view.showBackgroundImage(cover.backgroundImage) }
        launch { view.addSupplements(cover.supplements) }
        Unit
    }
}
