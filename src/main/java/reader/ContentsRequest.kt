package reader

import ch.woz.app.features.reader.droid.ReaderViewModel

/** What the reader's contents list is drawn with: where the selection came from and the bookmarks. */
data class ContentsRequest(val source: ReaderViewModel.PageSource, val favourite: ReaderViewModel.FavouriteState)
