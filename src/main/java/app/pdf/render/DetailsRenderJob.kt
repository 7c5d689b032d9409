/*
 * Renders a page bitmap sized to the given view dimensions on the renderer's dispatcher, then
 * shows it in the image view on the main thread. All of it runs while the fragment's mutex is
 * held.
 */
package app.pdf.render

import android.graphics.drawable.BitmapDrawable
import androidx.core.view.isVisible
import app.image.ImageLoadHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Render a detailed page image for the given view size and show it in the binding's image view. */
internal suspend fun DetailsRenderJob(fragment: PdfFragment, width: Int, height: Int) {
  val binding = fragment.binding ?: return
  val imageView = binding.imageView
  val zoomView = binding.zoomView
  // A zero dimension throws IllegalStateException instead of returning quietly.
  if (width == 0 || height == 0) error("No width or height")

  // The lock is held until the bitmap is displayed, so two renders for this fragment never
  // overlap.
  fragment.mutex.withLock {
    val renderer = fragment.renderer
    ImageLoadHelper.updateImage(imageView, renderer, null)
    // -1 marks a zoom view without a drawable.
    val scaledWidth = zoomView.drawable?.intrinsicWidth ?: -1
    val scaledHeight = zoomView.drawable?.intrinsicHeight ?: -1
    // Without a drawable, a null matrix and zero scaled sizes are passed, so the zoom state plays
    // no part.
    val bitmap = if (scaledWidth != -1 && scaledHeight != -1) {
      val matrix = zoomView.engine.matrix
      withContext(renderer.renderDispatcher) {
        with(RenderClippedPage(renderer, fragment.contentFile, height, width, matrix, scaledWidth, scaledHeight)) { invoke() }
      }
    } else {
      withContext(renderer.renderDispatcher) {
        with(RenderClippedPage(renderer, fragment.contentFile, height, width, null, 0, 0)) { invoke() }
      }
    }

    withContext(Dispatchers.Main) {
      imageView.setImageDrawable(BitmapDrawable(imageView.resources, bitmap))
      imageView.isVisible = true
    }
  }
}
