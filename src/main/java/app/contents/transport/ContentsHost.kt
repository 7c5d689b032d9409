package app.contents.transport

/** The activity showing the contents screen; its refresh closes the overlay screens, the contents among them. */
typealias ContentsHost = Refreshable

fun ContentsHost.closeContents() = refresh()
