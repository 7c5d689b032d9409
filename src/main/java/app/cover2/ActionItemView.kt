/*
 * Adapts a BarrierBinding layout to SupplementCallbacks by copying supplement data into its views
 * and wiring two click actions: show on the whole row and hide on the title view. Showing an
 * image, a date or a description makes the row visible, and reset hides it again.
 */
package app.cover2

import android.view.View
import app.covers.formatDate
import app.image.ImageEndpoint as ImageSource
import app.purge.PurgeHelpers.loadImage
import app.ui.bindings.BarrierBinding
import app.util.ext.toImageViewWrapper
import java.util.Date

// Layout: text + image with dismiss / show buttons.
class ActionItemView(
    private val binding: BarrierBinding
) : SupplementCallbacks {
    /**
     * Built once per view, so every image load renders into the same wrapper around imageView.
     */
    private val imageWrapper = binding.imageView.toImageViewWrapper()

    override suspend fun showCoverImage(imageData: ImageSource) { 
        // Show cover view.
        binding.root.visibility = View.VISIBLE

        // Suspends until the bitmap has loaded, so the row is already visible but stays empty
        // until then.
        val bitmap = loadImage(imageData)
        bitmap.render(imageWrapper)
    }

    override fun setTitle(title: String) { 
        binding.imageView.contentDescription = title
    }

    override fun setDate(date: Date) { 
        binding.root.visibility = View.VISIBLE

        binding.subtitleView.text = date.formatDate()
    }

    override fun setDescription(description: String) { 
        binding.root.visibility = View.VISIBLE

        binding.titleView.text = description
    }

    override fun setNote(note: String) { }

    /**
     * The hide action is bound to titleView, which also shows the description, so tapping the text
     * hides instead of triggering the row's show click.
     */
    override fun setCallback(action: HideSupplementClick) {
        binding.titleView.setOnClickListener { action.invoke(it) }
    }

    override fun setData(action: ShowSupplementClick) { 
        binding.root.setOnClickListener { action.invoke(it) }
    }

    override fun reset() { 
        // GONE removes the row from layout entirely, unlike PlainItemView, which keeps its space.
        binding.root.visibility = View.GONE
    }
}
