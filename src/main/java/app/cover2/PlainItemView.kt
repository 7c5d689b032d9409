/*
 * Adapts an ItemBinding layout to SupplementItem with one icon and one text view and no buttons.
 * Both the date and the description write into the same text view, so whichever is set last is
 * shown. Only the show click is wired, on the row, and reset hides the row while keeping its
 * space.
 */
package app.cover2

import android.view.View
import app.covers.formatDate
import app.image.ImageEndpoint as ImageSource
import app.purge.PurgeHelpers.loadImage
import app.ui.bindings.ItemBinding
import app.util.ext.toImageViewWrapper
import java.util.Date

// Layout: text + image only, no buttons.
class PlainItemView(
    private val binding: ItemBinding
) : SupplementItem {
    /**
     * Wraps iconView once so each loaded image renders into the same target.
     */
    private val imageWrapper = binding.iconView.toImageViewWrapper()

    override suspend fun showCoverImage(imageData: ImageSource) { 
        // Show cover view.
        binding.root.visibility = View.VISIBLE

        val bitmap = loadImage(imageData)
        bitmap.render(imageWrapper)
    }

    override fun setTitle(title: String) { 
        binding.iconView.contentDescription = title
    }

    override fun setDate(date: Date) { 
        binding.root.visibility = View.VISIBLE

        // Shares textView with setDescription; a later setDescription call overwrites this date.
        binding.textView.text = date.formatDate()
    }

    override fun setDescription(description: String) { 
        binding.root.visibility = View.VISIBLE

        binding.textView.text = description
    }

    override fun setNote(note: String) { }

    /**
     * This layout has no hide button, so the hide action is dropped.
     */
    override fun setCallback(action: HideSupplementClick) { }

    override fun setData(action: ShowSupplementClick) { 
        binding.root.setOnClickListener { action.invoke(it) }
    }

    override fun reset() { 
        // INVISIBLE keeps the row's size, so the list layout doesn't shift when it is reset.
        binding.root.visibility = View.INVISIBLE
    }
}
