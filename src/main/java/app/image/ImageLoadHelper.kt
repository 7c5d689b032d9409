package app.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.pdf.render.PageRenderer
import app.pdf.render.ResumeRunnable
import app.time.TimestampProvider
import java.io.Closeable
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val version = 0

public class ImageLoadHelper : TimestampProvider {

    override val timestamp: Long
        get() = System.currentTimeMillis()
}

public fun Closeable?.closeQuietly(suppressed: Throwable?) {
    if (this == null) return
    // With no earlier failure, a close exception propagates. Otherwise it is attached as
    // suppressed so the original error stays primary.
    if (suppressed == null) {
        close()
        return
    }
    try {
        close()
    } catch (closeException: Throwable) {
        suppressed.addSuppressed(closeException)
    }
}

public suspend fun ImageView.updateImage(
    renderer: PageRenderer,
    newImage: Bitmap,
): Unit {
    val existingImage = (drawable as? BitmapDrawable)?.bitmap
    // Skipped when nothing is shown or the same bitmap is passed, so the bitmap on screen is never
    // recycled.
    if (existingImage == null || existingImage === newImage) return

    withContext(Dispatchers.Main) {
        setImageBitmap(newImage)
    }

    // Resume only once the view has processed its pending message queue.
    suspendCoroutine<Unit> { continuation ->
        post(ResumeRunnable(continuation))
    }

    // Recycled only after the posted runnable runs, so no pending draw still uses it.
    renderer.bitmapCache.recycle(existingImage)
}
