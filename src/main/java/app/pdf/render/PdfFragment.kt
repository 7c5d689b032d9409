/*
 * Shows one PDF page in a zoomable view with a separate image view layered over it. Double taps
 * step the zoom, and single taps on a frame pass its article to the hosting activity. onCreate
 * reads the frames and the content file path from the arguments. onViewCreated wires up the zoom
 * engine, the gesture detector and two coroutines tied to the view lifecycle: one sends page
 * ranges through FilteringCollector to RenderStateCollector while the fragment is resumed, and the
 * other calls ThumbnailRenderJob on the IO dispatcher each time it is started. renderer is only
 * assigned in onViewCreated, so onPause and onDestroyView depend on that having run.
 */
package app.pdf.render

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.article.LayoutChangeListener
import app.image.ImageLoadHelper
import app.issue.refs.Article
import app.pdf.frames.PdfFrame
import app.pdf.frames.Range
import app.ui.bindings.ZoomPageBinding
import ch.woz.app.R
import ch.woz.app.features.reader.droid.ReaderActivity
import com.otaliastudios.zoom.ZoomEngine
import com.otaliastudios.zoom.ZoomImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.abs

class PdfFragment : Fragment() {

    /**
     * Page frames used for tap hit-testing; bounds are read as left, top, right, bottom in content
     * coordinates.
     */
    lateinit var frames: ArrayList<PdfFrame>
    lateinit var renderer: PageRenderer
    lateinit var contentFile: File

    /**
     * Copy of the last engine matrix seen by onUpdate, so repeated updates with an unchanged
     * transform are ignored.
     */
    val matrix = Matrix()
    /**
     * The current render job, cancelled in onStop; each start launches a new one and hands it the
     * previous job.
     */
    var renderJob: Job? = null

    var binding: ZoomPageBinding? = null

    val placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)

    /**
     * Set whenever the zoom engine goes idle; it feeds the combined flow, so the current range is
     * emitted again after each gesture.
     */
    val lastInteractionTime = MutableStateFlow(value = 0L)
    /**
     * First and last index to render, reset to (0, 0) when the view is destroyed.
     */
    val pageRange = MutableStateFlow(value = Pair(0, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the class-typed overload on API 33 and above; throws if the arguments or the list
        // are missing.
        frames = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getParcelableArrayList(ARG_FRAME, PdfFrame::class.java) else it.getParcelableArrayList<PdfFrame>(ARG_FRAME)
        } ?: throw IllegalStateException("No frames argument")

        // The media box is only checked for presence; the value is not kept.
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable(ARG_MEDIA, RectF::class.java) else it.getParcelable<RectF>(ARG_MEDIA)
        } ?: throw IllegalStateException("No mediabox argument")

        val contentUrl = requireArguments().getString(ARG_CONTENT_URL)!!

        // Builds the path from the app's external files directory plus the decoded URL; throws if
        // that directory is unavailable.
        contentFile = File(requireContext().getExternalFilesDir(null)?.path!! + "/" + Uri.decode(contentUrl))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        pageRange.value = Pair(0, 0)

        // Cleanup runs in the fragment's lifecycleScope on a captured binding, so binding can be
        // cleared at once.
        binding?.also { binding ->

            lifecycleScope.launch {
                ImageLoadHelper.cancelLoading(binding.zoomView, renderer, placeholderBitmap)
                ImageLoadHelper.cancelLoading(binding.imageView, renderer, null)

                binding.imageView.removeOnLayoutChangeListener(layoutChangeListener)
            }
        }
        binding = null
    }

    override fun onPause() {
        super.onPause()

        lifecycleScope.launch {
            ImageLoadHelper.cancelLoading(binding!!.imageView, renderer, null)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        // The render job is cancelled before the superclass stops the fragment.
        renderJob?.cancel("Fragment is stopped")
        super.onStop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val imageView = view.findViewById<ImageView>(R.id.imageView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageView))
        val zoomView = view.findViewById<ZoomImageView>(R.id.zoomView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.zoomView))

        val mainContent = this
        val engine = zoomView.engine

        val binding = ZoomPageBinding(view as FrameLayout, imageView, zoomView)
        binding.also { this.binding = it }

        // The renderer comes from the activity's state, so the host must be a ReaderActivity
        // holding a PageRenderer.
        this.renderer = (requireActivity() as ReaderActivity).stateLazy.value as PageRenderer

        // Zoom is limited to between 1x and 5x.
        engine.setMinZoom(1f, 0)
        engine.setMaxZoom(5f, 0)

        binding.zoomView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        binding.zoomView.setOverScrollHorizontal(false)
        binding.zoomView.setOverScrollVertical(false)
        binding.zoomView.setOverPinchable(false)

        zoomView.engine.addListener(object : ZoomEngine.Listener {

            override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {

                if (engine.matrix == this@PdfFragment.matrix) return
                this@PdfFragment.matrix.set(engine.matrix)

                // Any change to the transform hides the overlay image until it is rendered again.
                binding.imageView.visibility = View.INVISIBLE

                // Above 1.05x the pager stops taking swipes so that panning does not turn the
                // page; onIdle enables it again below that threshold.
                if (engine.zoom >= 1.05f) findViewPager(this@PdfFragment)?.setUserInputEnabled(false)

                val zoom = engine.zoom
            }

            override fun onIdle(engine: ZoomEngine) {

                lastInteractionTime.value = System.currentTimeMillis()
                if (engine.zoom < 1.05f) findViewPager(this@PdfFragment)?.setUserInputEnabled(true)
            }
        })

        imageView.addOnLayoutChangeListener(layoutChangeListener)

        // lastInteractionTime acts only as a trigger; the combined value is always the page range.
        viewLifecycleOwner.lifecycleScope.launch {
            mainContent.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                combine(pageRange, lastInteractionTime) { range, _ -> range }
                    .collect(FilteringCollector(RenderStateCollector(mainContent)))
            }
        }

        val tapListener = TapGestureListener()
        val detector = GestureDetector(requireContext(), tapListener)
        binding.zoomView.setOnTouchListener(GestureTouchListener(detector))

        viewLifecycleOwner.lifecycleScope.launch {
            mainContent.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val previousJob = renderJob
                renderJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

                    ThumbnailRenderJob(mainContent, previousJob)
                }
            }
        }
    }

    /**
     * The temporary matrix and point array are reused across taps instead of being allocated each
     * time.
     */
    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {

        private val tempMatrix = Matrix()
        private val tempPoints = FloatArray(size = 2)

        override fun onDoubleTap(event: MotionEvent): Boolean {
            super.onDoubleTap(event)

            val binding = this@PdfFragment.binding ?: return false

            val engine = binding.zoomView.engine
            engine ?: return false

            // Pick the next zoom step
            var lastStep = 1f
            run {
                // Wide content gets an extra 4x step.
                val steps = if (engine.contentWidth > engine.contentHeight) listOf(1, 2, 4) else listOf(1, 2)
                val currentZoom = engine.zoom
                // Finds the highest step already reached, with a tolerance of 0.05, then moves to
                // the next one and wraps after the last. With steps 1, 2, 4: zoom 2.0 goes to 4,
                // zoom 4.0 goes back to 1, and zoom 0.97 goes to 2.
                val lastDiscreteStep = steps.indexOfLast { currentZoom >= it || abs(currentZoom - it) < 0.05 }
                val stepIndex = if (lastDiscreteStep == -1 || lastDiscreteStep + 1 == steps.size) 0 else lastDiscreteStep + 1
                lastStep = steps[stepIndex].toFloat()
            }

            // Translate the event to a position on the content
            val touchPoint = tempPoints.apply {
                set(index = 0, event.x)
                set(index = 1, event.y)
            }
            // The inverted matrix maps screen coordinates to content coordinates.
            engine.matrix.also { it.invert(tempMatrix) }
            tempMatrix.mapPoints(touchPoint)

            // Pan relative to the touched position at the target scale
            val sx = engine.realZoom / engine.zoom * lastStep
            // sx is the real scale at the target step; subtracting half the container in content
            // units puts the touched point at the centre, and moveTo takes that offset negated.
            val x = touchPoint[0] - engine.containerWidth / 2 / sx
            val y = touchPoint[1] - engine.containerHeight / 2 / sx

            // Actually zoom
            engine.moveTo(lastStep, -x, -y, true)

            return true
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {

            val binding = this@PdfFragment.binding ?: return false

            val view = binding.zoomView
            val engine = view.engine
            engine ?: return false

            engine.matrix.also { it.invert(tempMatrix) }
            val x = event.x
            val y = event.y
            val matrix = tempMatrix.apply { postScale(1f, 1f) }
            val tappedPoint = tempPoints.apply {
                set(index = 0, x)
                set(index = 1, y)
            }.also { matrix.mapPoints(it) }

            // Frames whose range is NONE are skipped, and the first GIVEN frame whose bounds
            // contain the point wins. Both edges are inclusive.
            val frame: PdfFrame? = fragment@this@PdfFragment.frames.find { frame ->
                when (frame.range) {
                    Range.NONE -> return@find false
                    Range.GIVEN -> {}
                }
                val inside1 = tappedPoint[0] in frame.bounds[0]..frame.bounds[2]
                val inside2 = tappedPoint[1] in frame.bounds[1]..frame.bounds[3]
                inside1 && inside2
            }

            // A tap that hits no frame, or a frame without an article, is still consumed.
            val feature = frame?.article ?: return true
            // The activity must implement LinkListener.
            fragment@this@PdfFragment.activity.let { it as LinkListener? }?.onLinkTap(feature)

            return true
        }
    }

    /**
     * Turns each emitted page range into a render request through ImageLoadHelper.
     */
    inner class RenderStateCollector(
        private val fragment: PdfFragment
    ) : FlowCollector<Pair<Int, Int>> {

        override suspend fun emit(it: Pair<Int, Int>) {

            val (firstIndex, lastIndex) = it

            // withContext waits for its launched child, so emit returns only after requestRender
            // finishes, and ranges are handled one at a time.
            withContext(Dispatchers.Default) {
                launch {
                    ImageLoadHelper.requestRender(fragment, firstIndex, lastIndex)
                }
            }
        }
    }

    /**
     * Implemented by the hosting activity to receive the article of a tapped frame, which may be
     * null.
     */
    interface LinkListener {
        fun onLinkTap(linkDetails: Article?)
    }

    /**
     * Added to the overlay image view in onViewCreated and removed during the view's cleanup.
     */
    val layoutChangeListener = LayoutChangeListener(1, this)

    val mutex = Mutex()

    companion object {

        // Walks up the parent chain from the page's root view and returns the first ViewPager2.
        // Returns null if there is none or if the view is gone.
        fun findViewPager(fragment: PdfFragment): ViewPager2? {

            var view: View? = fragment.binding?.root
            while (view != null && view !is ViewPager2) {

                view = view.parent as? View
            }
            view ?: return null

            return view as? ViewPager2
        }

        // Argument keys for the media box, the frame list and the content URL read in onCreate.
        const val ARG_MEDIA = "arg_media"
        const val ARG_FRAME = "arg_frame"
        const val ARG_CONTENT_URL = "arg_content_url"
    }
}
