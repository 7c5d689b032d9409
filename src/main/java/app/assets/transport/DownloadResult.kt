package app.assets.transport

/** One finished download: the number of bytes [written] to the file. */
data class DownloadResult(val written: Long)
