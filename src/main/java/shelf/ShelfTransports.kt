package shelf

/** The catalog transport, as the purge names it. */
typealias ShelfTransport = app.shelf.ShelfTransport

/** The sheet range transport, as the purge names it. */
typealias ShelfRangeTransport = app.shelf.ShelfRangeTransport
