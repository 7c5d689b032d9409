/*
 * Builds the shelf footer of a fragment. FooterCollector collects the non-null shelf states of the
 * controller's view model and hands each to the list's adapter, but only if that adapter is a
 * FooterAdapter; otherwise the state is dropped. The adapter flattens each state into heading and
 * issue rows. Taps on issue rows go back through FooterController to the activity.
 * FooterToggleListener flips the footer's bottom sheet between expanded and collapsed.
 */
package footer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.shelf.ShelfState
import app.ui.bindings.ListRowBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import shelf.ShelfIssue
import shelves.ShelfListener
import shelf.ShelfUpdate
import shelves.ShelfLoader
import shelves.ShelfRequest
import shelves.ShelfViewModel

/** The shelf (archive) footer of a screen: it asks for the shelf and passes taps on issues to the activity. */
class FooterController(@JvmField val fragment: Fragment) : ShelfRequest(fragment) {
    /**
     * A getter, so each access calls ShelfLoader.create(fragment) anew instead of keeping the
     * result.
     */
    val shelf: ShelfViewModel get() = ShelfLoader.create(fragment)

    /** A tap shows the issue's contents, a long tap opens it for reading. */
    fun onIssue(issue: ShelfIssue, open: Boolean) {
        // A detached fragment (null activity) or an activity that is not a ShelfListener makes the
        // tap a no-op.
        val listener = fragment.activity as? ShelfListener ?: return
        listener.onShelfUpdate(if (open) ShelfUpdate.Opened(issue.issue) else ShelfUpdate.Selected(issue.issue))
    }
}

/** Lists the shelf: a heading per sheet, then its issues. */
class FooterAdapter(private val controller: FooterController) : RecyclerView.Adapter<FooterAdapter.Row>() {
    private var rows: List<Any> = emptyList()

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submit(state: ShelfState) {
        // Contents are looked up by the sheet's index, so they must line up with the sheets. A
        // null entry gives a heading of the sheet URL and no pieces. For example, sheets [a, b]
        // with contents [c0, null] give rows c0.title, c0's pieces, then b.url.
        rows = state.sheets.flatMapIndexed { index, sheet ->
            val contents = state.contents[index]
            listOf<Any>(contents?.title ?: sheet.url) + (contents?.pieces ?: emptyList())
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * Type 1 is an issue row and 0 a heading; onCreateViewHolder makes only headings bold.
     */
    override fun getItemViewType(position: Int) = if (rows[position] is ShelfIssue) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(parent.context)
        // 12 dp converted to pixels, e.g. 24 px at density 2.0.
        val padding = (parent.resources.displayMetrics.density * 12).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (viewType == 0) text.setTypeface(text.typeface, android.graphics.Typeface.BOLD)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        when (val row = rows[position]) {
            is ShelfIssue -> {
                holder.text.text = row.name.ifEmpty { row.issue.url.value }
                holder.text.setOnClickListener { controller.onIssue(row, open = false) }
                // Returning true consumes the long tap, so the plain click listener does not also
                // fire.
                holder.text.setOnLongClickListener { controller.onIssue(row, open = true); true }
            }
            else -> {
                holder.text.text = row.toString()
                // Holders are reused across rows, so a heading clears the listeners an issue row
                // may have left on this view.
                holder.text.setOnClickListener(null)
                holder.text.setOnLongClickListener(null)
            }
        }
    }
}

/** The footer's handle: opens the shelf sheet, or closes it when open. */
class FooterToggleListener(private val binding: ListRowBinding, private val controller: FooterController) : View.OnClickListener {
    override fun onClick(view: View) {
        // Nothing happens unless the root's behavior is a BottomSheetBehavior; the cast to
        // CoordinatorLayout.LayoutParams throws if the root sits in another kind of layout.
        val behavior = (binding.root.layoutParams as CoordinatorLayout.LayoutParams).behavior as? BottomSheetBehavior<*> ?: return
        behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            BottomSheetBehavior.STATE_COLLAPSED
        } else {
            BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

/** Shows each new shelf state of the controller's screen in the footer list. */
class FooterCollector(private val controller: FooterController, private val binding: ListRowBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends as long as the shelf's state flow runs, skipping nulls.
        controller.shelf.state.filterNotNull().collect { state ->
            (binding.recyclerView.adapter as? FooterAdapter)?.submit(state)
        }
    }
}
