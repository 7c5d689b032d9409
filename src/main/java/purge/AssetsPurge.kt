package purge

/** The purge of the asset files: what it needs is a [app.purge.PurgeContext], `load()` runs it. */
typealias AssetsPurge = app.purge.PurgeContext
