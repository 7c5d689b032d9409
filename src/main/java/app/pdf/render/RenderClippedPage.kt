/*
 * Renders the first page of a PDF file into a bitmap of targetWidth by targetHeight, scaling the
 * page by the smaller of its height and width ratios so the whole page fits. With no extra matrix,
 * the fitted page is centred along the axis that has spare room. With one, the fit scale is
 * multiplied by the clip-to-target ratio of the fitted axis, and the caller's matrix is then
 * applied. The work runs under the PageRenderer's mutex because it reuses that renderer's shared
 * Matrix and bitmap cache.
 */
package app.pdf.render

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import java.io.File

class RenderClippedPage(
    private val renderHelper: PageRenderer,
    private val file : File,
    private val targetHeight : Int,
    private val targetWidth : Int,
    private val matrix : Matrix?,
    private val targetClipWidth: Int,
    private val targetClipHeight: Int) {
    suspend operator fun CoroutineScope.invoke() : Bitmap {
        return renderHelper.mutex.withLock {
            PdfRenderer(
                ParcelFileDescriptor.open(
                    file,
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            ).use { renderer ->
                renderer.openPage(0).use { page ->
                    val bmpConfig = Bitmap.Config.ARGB_8888
                    val m = renderHelper.matrix
                    // The shared matrix still holds the previous call's transform, so it must be
                    // cleared before any scale is added.
                    m.reset()
                    val hr = targetHeight / page.height.toFloat()
                    val wr = targetWidth / page.width.toFloat()
                    var wrap : Bitmap? = null
                    // Picking the smaller ratio keeps the whole page inside the target. For
                    // example, a 600x800 page and a 300x300 target give hr 0.375 and wr 0.5, so
                    // the scale is 0.375.
                    if (hr <= wr) {
                        m.postScale(hr, hr)
                        if (matrix != null) {
                            // For example, a targetClipHeight of 600 against a targetHeight of 300
                            // gives s = 2, which doubles the fitted page.
                            val s = targetClipHeight / targetHeight.toFloat()
                            m.postScale(s, s)
                        } else {
                            val newWidth = page.width * hr
                            // Continuing the example, the new width is 225, so tx = (300 - 225) /
                            // 2 = 37.5 centres the page horizontally.
                            val tx = (targetWidth - newWidth) / 2
                            m.postTranslate(tx, 0f)
                        }
                    } else {
                        m.postScale(wr, wr)
                        if (matrix == null) {
                            val newHeight = page.height * wr
                            val ty = (targetHeight - newHeight) / 2
                            m.postTranslate(0f, ty)
                        } else {
                            val s = targetClipWidth / targetWidth.toFloat()
                            m.postScale(s, s)
                        }
                    }
                    // Concatenating after the scaling steps applies the caller's matrix to page
                    // content that has already been fitted.
                    if (matrix != null) m.postConcat(matrix)
                    // Reuse the existing bitmap if the cache accepts it for the target size
                    val bitmap2 = wrap?.takeIf { renderHelper.bitmapCache.canReuse(it, targetWidth, targetHeight) }?.apply {
                        reconfigure(targetWidth, targetHeight, bmpConfig)
                    } ?: renderHelper.bitmapCache.get(targetWidth,targetHeight,bmpConfig)?.apply {
                        reconfigure(targetWidth, targetHeight, bmpConfig)
                    } ?: Bitmap.createBitmap(
                        targetWidth,
                        targetHeight,
                        bmpConfig
                    )
                    // A cached bitmap may still hold old pixels, so it is filled with white to
                    // give a blank page background.
                    bitmap2.eraseColor(android.graphics.Color.WHITE)
                    // Yielding while holding the lock lets a cancelled coroutine stop before the
                    // costly render.
                    yield()
                    try {
                        page.render(bitmap2, null, m, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    } catch (e: Throwable) {
                        if (wrap !== bitmap2) bitmap2.recycle()
                        throw e
                    }
                    return bitmap2
                }
            }
        }
    }
}
