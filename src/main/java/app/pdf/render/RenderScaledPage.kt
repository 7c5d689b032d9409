/*
 * Renders the first page of a PDF file at scale 1 into an ARGB_8888 bitmap, taking one from the
 * renderer's bitmap cache when it can and creating one otherwise. The work holds the shared mutex
 * and yields after opening the file, after opening the page, and before rendering, so cancellation
 * can stop it at each stage. If rendering fails, the bitmap goes back to the cache before the
 * error is rethrown.
 */
package app.pdf.render

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import java.io.File

class RenderScaledPage(
    private val renderHelper: PageRenderer,
    private val file : File
) {
    suspend operator fun CoroutineScope.invoke() : Bitmap {
        return renderHelper.mutex.withLock {
            PdfRenderer(
                ParcelFileDescriptor.open(
                    file,
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            ).use { renderer ->
                yield()
                renderer.openPage(0).use { page ->
                    yield()
                    val scale = 1f
                    // At scale 1 the bitmap matches the page size, so a 612x792 page gives a
                    // 612x792 bitmap.
                    val bitmapWidth = (page.width * scale).toInt()
                    val bitmapHeight = (page.height * scale).toInt()
                    val bmpConfig = Bitmap.Config.ARGB_8888
                    val bitmap = renderHelper.bitmapCache.get(bitmapWidth,bitmapHeight,bmpConfig)?.apply {
                        reconfigure(bitmapWidth, bitmapHeight, bmpConfig)
                    } ?: Bitmap.createBitmap(
                        bitmapWidth,
                        bitmapHeight,
                        bmpConfig
                    )

                    bitmap.eraseColor(android.graphics.Color.WHITE)
                    yield()
                    try {
                        // With a null transform, PdfRenderer fits the page to the bitmap, which is
                        // the same size here, so no scaling takes place.
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    } catch (e: Throwable) {
                        // Returning the bitmap to the cache keeps its memory available for reuse
                        // when rendering throws.
                        renderHelper.bitmapCache.put(bitmap)
                        throw e
                    }
                    return bitmap
                }
            }
        }
    }
}
