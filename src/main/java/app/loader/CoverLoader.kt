package app.loader

import app.cover2.DecodeBitmapContinuation
import app.cover2.ParallaxSupplementView
import imagedisplay.FileDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Shows a cover file in a parallax holder: the bitmap is scaled to the holder's image width and
 * becomes the base matrix that scrolling shifts.
 */
class CoverLoader(private val holder: ParallaxSupplementView) : FileDisplay {
    @Suppress("UNCHECKED_CAST")
    override suspend fun displayFile(file: File) {
        val bitmap = withContext(Dispatchers.IO, DecodeBitmapContinuation(file, null) as suspend CoroutineScope.() -> android.graphics.Bitmap?)
        withContext(Dispatchers.Main) {
            val view = holder.binding.imageView
            holder.matrix.reset()
            if (bitmap != null && bitmap.width > 0) {
                val scale = holder.parallaxSize.imageWidth.toFloat() / bitmap.width
                holder.matrix.setScale(scale, scale)
            }
            view.setImageBitmap(bitmap)
            holder.updateImageMatrix()
        }
    }
}
