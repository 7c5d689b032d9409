/*
 * Holds the reader's state as MutableStateFlows: request, print and rect screen loads, contents,
 * font size, favourites file, selection and page source. initReader and pollStatus are launched
 * from init, and read-only flows are derived from these sources. The contents flow merges loaded
 * contents, page source and favourites into a ContentsViewModel marked with bookmarks, then marks
 * the selected article. Selecting by swipe maps a page to its first article, and reports of the
 * already selected article are ignored. Top-level helpers derive the favourites' issue id and
 * decode a cached BOM into PDF or web screens.
 */
package ch.woz.app.features.reader.droid

import G1.FrameScreenFactory
import G1.RectScreenFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contents.transport.ContentsEndpoint
import app.contents.transport.ContentsViewModel
import app.screens.Screen
import app.favorites.FavoritesEndpoint
import app.issue.refs.Article
import bom.cache.BomSource
import cache.IssueRequest
import favorites.Favorites
import fonts.FontSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import reader.ContentsRequest
import screen.ListScreenFactory
import java.io.File

/**
 * Both names denote the same class.
 */
typealias ReaderActivityViewModel = ReaderViewModel

/** The reader's one view model (DI builds it as [DroidReaderViewModel]): the issue's screens, contents, selection, font size and bookmarks. */
open class ReaderViewModel(
    val rectScreenFactory: RectScreenFactory,
    val frameScreenFactory: ListScreenFactory,
    val endpoint: ContentsEndpoint,
    val favoritesEndpoint: FavoritesEndpoint,
) : ViewModel() {

    /**
     * Loading is a plain class, so two Loading instances are never equal and a StateFlow does emit
     * when set to a new one.
     */
    sealed class LoadState<out T> {
        class Loading<T> : LoadState<T>()
        class Loaded<T>(val value: T) : LoadState<T>()
    }

    /**
     * These names must match ArticleChange.Origin, because onArticleChanged converts between them
     * with valueOf.
     */
    enum class PageSource { UserPdf, UserWebView, TableOfContents }

    sealed class ReaderState {
        object Loading : ReaderState()
        class Ready<T>(val value: T) : ReaderState()
        class Screens(val screens: List<Screen>) : ReaderState()
        class Selection(val article: Article, val source: PageSource) : ReaderState()

        /** The contents of a Ready state marked with the request's favourites; null while not ready. */
        fun transform(request: ContentsRequest): ContentsViewModel? {
            /**
             * Only a Ready whose value is a ContentsViewModel yields contents. Loading, Screens,
             * Selection or a Ready of another type give null.
             */
            val contents = (this as? Ready<*>)?.value as? ContentsViewModel ?: return null
            val favourites = request.favourite
            /**
             * While favourites are Unknown, the contents pass through unmarked.
             */
            return if (favourites is FavouriteState.Favourited) contents.withFavorites(favourites.bookmarks) else contents
        }
    }

    /** Bookmarks of all issues as loaded from the favourites file. */
    sealed class State {
        object Loading : State()
        class Favourite(val bookmarks: Favorites) : State() {
            val favorites: Favorites get() = bookmarks
        }
    }

    /** The issue ids that hold bookmarks. */
    sealed class FavouriteState {
        object Unknown : FavouriteState()
        class Favourited(val bookmarks: Favorites) : FavouriteState() {
            @JvmField
            val favourites: Set<String> = bookmarks.paths
        }
    }

    class ArticleChange {
        enum class Origin { UserWebView, UserPdf, TableOfContents }
    }

    /**
     * Null until an issue is set; requests exposes the same flow read-only.
     */
    val request = MutableStateFlow<IssueRequest.Issue?>(null)
    val requests: StateFlow<IssueRequest.Issue?> get() = request
    /**
     * printState feeds pages and pdfState, and rectState feeds htmlState. selectPage reads
     * printState for UserPdf and rectState otherwise.
     */
    val printState = MutableStateFlow<LoadState<List<Screen>>>(LoadState.Loading())
    val rectState = MutableStateFlow<LoadState<List<Screen>>>(LoadState.Loading())
    val contentsState = MutableStateFlow<LoadState<ContentsViewModel>>(LoadState.Loading())
    val fontSize = MutableStateFlow(FontSettings.Medium)
    val issueState = MutableStateFlow<State>(State.Loading)
    /**
     * The same flow as issueState under a second name.
     */
    val statusState: MutableStateFlow<State> get() = issueState
    private val selection = MutableStateFlow<ReaderState.Selection?>(null)
    private val pageSource = MutableStateFlow(PageSource.UserWebView)

    /**
     * Started eagerly, so value stays current without a collector, and a null request gives a null
     * entry. For a URL whose path is "/issue/42" the id is "42". A path ending in "/" gives an
     * empty id.
     */
    val favourite: StateFlow<CacheRequest.Entry?> = request
        .map { it?.let { r -> CacheRequest.Entry(r.payload, issueId(r.payload.url.value)) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Wraps the print load as Ready, while pdfState wraps the same load as Screens.
     */
    val pages: Flow<ReaderState> = printState.map { it.toReady() }
    val htmlState: Flow<ReaderState> = rectState.map { it.toScreens() }
    val pdfState: Flow<ReaderState> = printState.map { it.toScreens() }
    /**
     * Skips the initial null, so collectors see nothing until something is selected.
     */
    val selections: Flow<ReaderState> = selection.filterNotNull()
    val favouriteState: Flow<FavouriteState> = issueState.map {
        if (it is State.Favourite) FavouriteState.Favourited(it.bookmarks) else FavouriteState.Unknown
    }
    /**
     * combine emits once all three sources have a value, and again on any change. A null from
     * transform (contents not ready) passes the second combine and is then filtered out. With no
     * selection the contents pass through unmarked.
     */
    val pagesFlow: Flow<ContentsViewModel> = combine(contentsState.map { it.toReady() }, pageSource, favouriteState) { state, source, favourites ->
        state.transform(ContentsRequest(source, favourites))
    }.combine(selection) { contents, selected ->
        selected?.let { contents?.withSelected(it.article) } ?: contents
    }.filterNotNull()

    /**
     * Both coroutines run concurrently and are cancelled with viewModelScope when the view model
     * is cleared.
     */
    init {
        viewModelScope.launch { initReader(this@ReaderViewModel) }
        viewModelScope.launch { pollStatus(this@ReaderViewModel) }
    }

    fun currentArticle(): Article? = selection.value?.article

    /**
     * The source is set together with the selection, so the contents reflect where the selection
     * came from.
     */
    fun select(article: Article, source: PageSource) {
        pageSource.value = source
        selection.value = ReaderState.Selection(article, source)
    }

    /** A swipe to page [position]: its screen's first article becomes the selection. */
    fun selectPage(position: Int, source: PageSource) {
        val state = if (source == PageSource.UserPdf) printState.value else rectState.value
        // Nothing happens while the screens are still loading.
        val screens = (state as? LoadState.Loaded)?.value ?: return
        // An out-of-range position or a screen without articles leaves the selection unchanged.
        // For example, position 2 of three screens selects the first article of the third screen.
        screens.getOrNull(position)?.articles?.firstOrNull()?.let { select(it, source) }
    }

    fun onArticleChanged(article: Article, origin: ArticleChange.Origin) {
        // Ignores a report of the article already selected, so a page echoing it back does not
        // change the page source.
        if (selection.value?.article != article) {
            // valueOf throws IllegalArgumentException if an Origin has no PageSource of the same
            // name.
            select(article, PageSource.valueOf(origin.name))
        }
    }

    private fun <T> LoadState<T>.toReady(): ReaderState = if (this is LoadState.Loaded) ReaderState.Ready(value) else ReaderState.Loading
    private fun LoadState<List<Screen>>.toScreens(): ReaderState = if (this is LoadState.Loaded) ReaderState.Screens(value) else ReaderState.Loading
}

/** The class DI builds (FragmentComponentImpl): the reader view model. */
class DroidReaderViewModel(
    rectScreenFactory: RectScreenFactory,
    frameScreenFactory: ListScreenFactory,
    endpoint: ContentsEndpoint,
    favoritesEndpoint: FavoritesEndpoint,
) : ReaderViewModel(rectScreenFactory, frameScreenFactory, endpoint, favoritesEndpoint)

/**
 * False while favourites are loading or when there is no entry. Otherwise it is true only if the
 * bookmarks contain the issue.
 */
fun isIssueBookmarked(entry: CacheRequest.Entry?, state: ReaderViewModel.State): Boolean =
    entry != null && state is ReaderViewModel.State.Favourite && state.bookmarks.containsPath(entry.issue)

/**
 * The source's key is used directly as the path of the cached BOM file.
 */
private fun bomFile(source: BomSource) = File(source.key)

/** The id the favourites store for an issue: the last segment of its URL path. */
private fun issueId(url: String): String = (runCatching { java.net.URI(url).path }.getOrNull() ?: url).split("/").last()

/**
 * Decodes the cached BOM and keeps only the PDF screens; renderRect does the same but keeps only
 * the web screens.
 */
internal suspend fun renderPrint(screen: FrameScreenFactory.ScreenWithPath): List<Screen> =
    screen.dependencies.decode(bomFile(screen.path)).filterIsInstance<Screen.PdfScreen>()

internal suspend fun renderRect(screen: RectScreenFactory.ScreenWithPathAlt): List<Screen> =
    screen.dependencies.decode(bomFile(screen.path)).filterIsInstance<Screen.WebScreen>()
