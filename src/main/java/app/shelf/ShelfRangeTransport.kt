package app.shelf

/** The range transport DI builds over the sheet store; it is also the context sheets load in. */
class ShelfRangeTransport(store: ShelfStore) : DefaultShelfRangeTransport(store), ShelfContext
