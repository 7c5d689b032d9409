/*
 * Shows a full-screen, swipeable image gallery built entirely in code: a ViewPager2 of zoomable
 * image pages on a black FrameLayout, with a close button in the top end corner. The items and
 * dateline are read from the fragment arguments on each access. Each page's image is decoded from
 * the app's external files directory using the item's asset path. Closing pops the back stack up
 * to and including the entry named by TAG.
 */
package viewer

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import gallery.GalleryItem
import share.ShareData
import java.io.File

/**
 * The images of an article's gallery (arguments "GalleryList" and "Dateline"), one page each with its caption, read from
 * the downloaded issue files. The close button returns to the article.
 */
class GalleryFragment : Fragment() {

    /**
     * From API 33 on the typed getter is used, and the deprecated untyped one before that. A
     * missing list becomes empty, so the adapter shows no pages.
     */
    private val items: List<GalleryItem>
        get() = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableArrayList("GalleryList", GalleryItem::class.java)
            else @Suppress("DEPRECATION") it.getParcelableArrayList("GalleryList")
        } ?: emptyList()

    /**
     * Null when the argument is absent. Only its title is used, as the fallback caption.
     */
    private val dateline: ShareData?
        get() = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("Dateline", ShareData::class.java)
            else @Suppress("DEPRECATION") it.getParcelable("Dateline")
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pager = ViewPager2(context)
        pager.adapter = GalleryAdapter(items, context.getExternalFilesDir(null), dateline?.title)
        val close = ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundColor(Color.TRANSPARENT)
            contentDescription = context.getString(android.R.string.cancel)
            setOnClickListener { close() }
        }
        return FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            // A clickable root consumes taps on the black background, so they do not reach views
            // underneath.
            isClickable = true
            addView(pager, FrameLayout.LayoutParams(MATCH, MATCH))
            addView(close, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.END or Gravity.TOP))
        }
    }

    fun close() {
        // Pops every entry above the one added under TAG, and that entry too. If no entry has that
        // name, nothing is popped.
        parentFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private class PageHolder(val root: LinearLayout, val image: PhotoView, val caption: TextView) : RecyclerView.ViewHolder(root)

    private class GalleryAdapter(val items: List<GalleryItem>, val filesDir: File?, val title: String?) :
        RecyclerView.Adapter<PageHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val context = parent.context
            val image = PhotoView(context)
            val caption = TextView(context).apply { setTextColor(Color.WHITE); setPadding(24, 16, 24, 24) }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
                // Zero height with weight 1 makes the image fill whatever height is left after the
                // caption's wrapped height.
                addView(image, LinearLayout.LayoutParams(MATCH, 0, 1f))
                addView(caption, LinearLayout.LayoutParams(MATCH, WRAP))
            }
            return PageHolder(root, image, caption)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val item = items[position]
            // The leading slash is removed so File resolves the path under filesDir. For example,
            // "/images/1.jpg" becomes filesDir/images/1.jpg.
            val file = filesDir?.let { File(it, item.asset.orEmpty().removePrefix("/")) }
            // A null directory, a missing file or a failed decode each give a null bitmap. That
            // clears the image, so a recycled holder does not keep the previous page's picture.
            holder.image.setImageBitmap(file?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) })
            holder.image.contentDescription = item.caption
            // Items without a caption show the dateline title instead. When both are null, the
            // text is empty.
            holder.caption.text = item.caption ?: title
        }
    }

    companion object {
        const val TAG = "GalleryFragment"
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
