/*
 * Cancels the pending render and waits for it to end, renders a scaled page on the renderer's
 * dispatcher, then shows it in the zoom view or caches it if the view is gone.
 */
package app.pdf.render

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext
import kotlin.time.measureTime

/** Render a placeholder image of the page after cancelling the pending [renderJob]. */
internal suspend fun ThumbnailRenderJob(fragment: PdfFragment, renderJob: Job?) {
  measureTime {
    renderJob?.cancelAndJoin()
  }
  val renderer = fragment.renderer
  val bitmap = withContext(renderer.renderDispatcher) {
    with(RenderScaledPage(renderer, fragment.contentFile)) { invoke() }
  }
  // The binding is read after the render suspends, since the view may have been destroyed
  // meanwhile.
  val zoomView = fragment.binding?.zoomView
  if (zoomView == null) {
    renderer.bitmapCache.put(bitmap)
  } else {
    withContext(Dispatchers.Main) {
      zoomView.setImageBitmap(bitmap)
    }
  }
}
