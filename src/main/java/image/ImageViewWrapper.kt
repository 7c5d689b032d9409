package image

import android.graphics.Bitmap
import android.widget.ImageView
import app.cover2.DecodeBitmapContinuation
import imagedisplay.FileDisplay
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Decodes an image file off the main thread and shows it in [view]. */
class ImageViewWrapper(@JvmField val view: ImageView) : FileDisplay {
    @Suppress("UNCHECKED_CAST")
    override suspend fun displayFile(file: File) {
        val bitmap = withContext(Dispatchers.IO, DecodeBitmapContinuation(file, null) as suspend CoroutineScope.() -> Bitmap?)
        withContext(Dispatchers.Main) { view.setImageBitmap(bitmap) }
    }
}
