package app.purge

/** The BOM cache files still referenced by the issue list and the catalog. */
suspend fun ShelfHolder.load(): PurgeFileSelector = BomCachePurgeLoader(this)()

/** The asset files still referenced by the covers and the kept BOM cache files. */
suspend fun PurgeContext.load(): PurgeFileSelector = AssetsPurgeLoader(this)()
