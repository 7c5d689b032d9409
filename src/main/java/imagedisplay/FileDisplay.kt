package imagedisplay

import java.io.File

/** A view that can show an image file. */
interface FileDisplay {
    suspend fun displayFile(file: File)
}
