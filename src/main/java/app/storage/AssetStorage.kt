package app.storage

/** The device storage holding cached BOM files and issue assets. */
object AssetStorage
