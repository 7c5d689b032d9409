package app.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.pdf.render.DetailsRenderJob
import app.pdf.render.PageRenderer
import app.pdf.render.PdfFragment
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

    companion object {
        /** Shows [bitmap] (or nothing) in [view] and hands the bitmap shown before back to the renderer's pool. */
        @JvmStatic
        suspend fun recycleBitmap(view: ImageView, renderer: PageRenderer, bitmap: Bitmap?) {
            val existingImage = (view.drawable as? BitmapDrawable)?.bitmap
            withContext(Dispatchers.Main) {
                if (bitmap != null) view.setImageBitmap(bitmap) else view.setImageDrawable(null)
            }
            if (existingImage == null || existingImage === bitmap) return
            suspendCoroutine<Unit> { continuation -> view.post(ResumeRunnable(continuation)) }
            renderer.bitmapCache.recycle(existingImage)
        }

        suspend fun updateImage(view: ImageView, renderer: PageRenderer, bitmap: Bitmap?) = recycleBitmap(view, renderer, bitmap)

        suspend fun cancelLoading(view: ImageView, renderer: PageRenderer, placeholder: Bitmap?) = recycleBitmap(view, renderer, placeholder)

        /** Renders the visible part of the page sharp for a view of [width] x [height]. */
        suspend fun requestRender(fragment: PdfFragment, width: Int, height: Int) = DetailsRenderJob(fragment, width, height)
    }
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
    // Skipped when the same bitmap is passed, so the bitmap on screen is never recycled.
    if (existingImage === newImage) return

    withContext(Dispatchers.Main) {
        setImageBitmap(newImage)
    }

    // Resume only once the view has processed its pending message queue.
    suspendCoroutine<Unit> { continuation ->
        post(ResumeRunnable(continuation))
    }

    // Recycled only after the posted runnable runs, so no pending draw still uses it.
    if (existingImage != null) renderer.bitmapCache.recycle(existingImage)
}
