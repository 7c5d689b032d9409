package cover

import app.cover.CoverImageFactory
import app.cover.CoverImageTransport
import app.cover.CoverTransport
import app.image.FileImage
import app.image.ImageEndpoint
import app.image.LoadedImage
import cache.CacheDirectory
import download.Downloader
import java.io.File

/** Cover images live under the external files directory; a missing one is downloaded there first. */
class FileCoverImageFactory(
    @JvmField val externalFilesDir: File,
    @JvmField val downloader: Downloader,
    @JvmField val cacheDirectory: CacheDirectory,
) : CoverImageFactory {
    override fun createImage(relativePath: String, url: String): ImageEndpoint = CoverImageEndpoint(File(externalFilesDir, relativePath), url)

    inner class CoverImageEndpoint(@JvmField val file: File, @JvmField val url: String) : ImageEndpoint, CoverImageTransport.CoverImageEndpoint {
        override suspend fun load(): LoadedImage = fetch()

        override suspend fun fetch(): LoadedImage {
            if (!file.exists()) {
                // An issue's transfer counts an existing file as stored, so the file appears only once complete.
                val part = File(file.path + ".part")
                downloader.fetch(url, part, CoverTransport.NoAuthentication.instance)
                part.renameTo(file)
            }
            return FileImage(file)
        }

        override fun equals(other: Any?) = other is CoverImageEndpoint && other.file == file && other.url == url

        override fun hashCode() = file.hashCode() * 31 + url.hashCode()
    }
}
