package app.image

import imagedisplay.FileDisplay
import java.io.File

/** An image ready to be shown. */
interface LoadedImage {
    suspend fun render(display: FileDisplay)
}

/** An image stored in a local file. */
class FileImage(@JvmField val file: File) : LoadedImage {
    override suspend fun render(display: FileDisplay) = display.displayFile(file)

    override fun equals(other: Any?) = other is FileImage && other.file == file

    override fun hashCode() = file.hashCode()
}

/** Shown when an image could not be loaded: nothing is drawn. */
enum class ImageFallback : LoadedImage {
    EMPTY;

    override suspend fun render(display: FileDisplay) = Unit
}
