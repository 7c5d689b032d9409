/*
 * Runs the reader on a large screen, where the issue opens as printed PDF pages, and checks
 * drawing, zoom and frame taps. page waits until the pager sits on the given index and its
 * PdfFragment exists, and rendered waits for that page's bitmap. tap turns a page point into view
 * coordinates before sending touches, so the same page point is hit at any zoom. A tap on an
 * article frame opens a ReaderFragment popup under the articleHtmlFragment tag.
 */
package ch.woz.app.reader

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import app.pdf.render.PdfFragment
import app.reader.hilt.ScreenStatePagerAdapter
import ch.woz.app.R
import ch.woz.app.features.reader.droid.ArticleHostPdfFragment
import ch.woz.app.features.reader.droid.ReaderActivity
import ch.woz.app.features.reader.droid.ReaderFragment
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "large")
class ReaderPdfJobTest {
    private lateinit var activity: ReaderActivity

    /**
     * Returns null while the pager is on another index, so it also waits for paging to settle.
     */
    private fun page(index: Int): PdfFragment = await("page $index") {
        val host = activity.supportFragmentManager.findFragmentByTag("articleHostPDFFragment") as ArticleHostPdfFragment
        val pager = host.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val adapter = pager.adapter as ScreenStatePagerAdapter
        if (pager.currentItem != index) return@await null
        host.childFragmentManager.findFragmentByTag("f" + adapter.getItemId(index)) as? PdfFragment
    }

    /**
     * A bitmap one pixel wide or less does not count as drawn.
     */
    private fun rendered(page: PdfFragment): Bitmap = await("page drawn") {
        ((page.binding!!.zoomView.drawable as? BitmapDrawable)?.bitmap)?.takeIf { it.width > 1 }
    }

    /** Taps (or double-taps) the view where the page point x, y is shown now. */
    private fun tap(page: PdfFragment, x: Float, y: Float, times: Int = 1) {
        val view = page.binding!!.zoomView
        // mapPoints applies the zoom engine's current matrix in place, turning page coordinates
        // into touch coordinates.
        val point = floatArrayOf(x, y).also { view.engine.matrix.mapPoints(it) }
        val start = SystemClock.uptimeMillis()
        repeat(times) {
            // Taps start 100 ms apart and each lasts 50 ms, so times = 2 makes a double tap. The
            // 500 ms idle afterwards lets delayed tap handling run.
            val time = start + it * 100
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point[0], point[1], 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point[0], point[1], 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun open(id: String) {
        activity = Robolectric.buildActivity(ReaderActivity::class.java, CachedIssue.intent("2025-01", CachedIssue.ARTICLE + id))
            .setup().get()
    }

    private fun popup() = activity.supportFragmentManager.findFragmentByTag("articleHtmlFragment") as? ReaderFragment

    @Test
    fun tabletShowsThePrintedPagesAndAFrameOpensItsArticle() {
        open("12503")
        val page = page(1)
        val bitmap = rendered(page)
        // The bitmap must match the PDF's mediaBox, one pixel per point. The box is read with
        // PDFBox from p2.pdf under the working directory's stubs folder.
        val box = Loader.loadPDF(File("stubs/test/server/data/issues/2025-01/p2.pdf")).use { it.getPage(0).mediaBox }
        assertEquals(box.width.toInt(), bitmap.width)
        assertEquals(box.height.toInt(), bitmap.height)
        // Sampling every fourth pixel in both directions, at least one pixel must be non-white.
        assertTrue((0 until bitmap.height step 4).any { y -> (0 until bitmap.width step 4).any { x -> bitmap.getPixel(x, y) != Color.WHITE } })

        tap(page, 200f, 150f)
        val popup = await("popup") { popup() }
        await("popup at the article") { popup.pagerAdapter?.takeIf { a -> a.itemCount > 0 && a.screenState.screens[popup.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem].articles.any { it.id == "12503" } } }
        // Opening an article from a frame stores webViewOverPdf as true, and moving the pager back
        // to 0 must clear it.
        assertTrue(activity.getSharedPreferences("settings", 0).getBoolean("webViewOverPdf", false))

        popup.requireView().performClick()
        await("popup closed") { (activity.supportFragmentManager.findFragmentByTag("articleHtmlFragment") == null).takeIf { it } }
        // Closing the popup must keep the same page fragment rather than recreate it.
        assertEquals(page, page(1))
        // turning the printed pages again drops the choice
        activity.supportFragmentManager.findFragmentByTag("articleHostPDFFragment")!!.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 0
        await("choice dropped") { activity.getSharedPreferences("settings", 0).getBoolean("webViewOverPdf", true).takeIf { !it } }
    }

    @Test
    fun zoomRendersTheVisiblePartSharperAndFramesStillHit() {
        open("12501")
        val page = page(0)
        rendered(page)
        val engine = page.binding!!.zoomView.engine
        tap(page, 210f, 420f, times = 2)
        await("zoomed") { engine.zoom.takeIf { kotlin.math.abs(it - 2f) < 0.05f } }
        val overlay = page.binding!!.imageView
        // After the double tap zooms to about 2, a second bitmap for the visible part must appear
        // in imageView, sized to that view.
        val sharp = await("sharp part") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (overlay.drawable as? BitmapDrawable)?.bitmap?.takeIf { overlay.visibility == android.view.View.VISIBLE }
        }
        assertEquals(overlay.width, sharp.width)
        assertEquals(overlay.height, sharp.height)

        // Page point 10, 10 hits no frame, so no popup opens. Page point 210, 420 hits a frame of
        // 12502, mapped through the new zoom.
        tap(page, 10f, 10f)
        assertEquals(null, popup())
        tap(page, 210f, 420f)
        val popup = await("popup") { popup() }
        await("popup at 12502") { popup.pagerAdapter?.takeIf { a -> a.itemCount > 0 && a.screenState.screens[popup.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem].articles.any { it.id == "12502" } } }
    }
}
