/*
 * Base RecyclerView holder that pairs its supplement and teaser views with the observers and sinks
 * it is given. Subclasses provide the view lists. Each pairing installs click handlers that point
 * back to this holder, then lets the observer or sink push its data into the view. resetAll clears
 * every view before the holder is reused.
 */
package app.cover2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cover.CoverCanvas
import app.cover.CoverEventListener
import app.cover.CoverEventSink
import app.cover.CoverObserver

abstract class ActionViewHolder(view: View, @JvmField val delegate: CoverEventListener) :
    RecyclerView.ViewHolder(view), CoverCanvas {
    abstract val items: List<SupplementBinder>
    abstract val actions: List<@JvmWildcard SupplementCallbacks>

    override suspend fun addSupplements(observers: ArrayList<CoverObserver>) {
        // zip stops at the shorter list, so surplus actions stay unbound and surplus observers are
        // dropped.
        actions.zip(observers).forEach { (supplement, observer) ->
            supplement.setData(ShowSupplementClick(observer, this))
            supplement.setCallback(HideSupplementClick(observer, this))

            // Handlers are installed before notifying, so any data pushed in already has working
            // clicks.
            observer.notifyChange(supplement)
        }
    }

    override fun setTeasers(listeners: ArrayList<CoverEventSink>) {
        // Same pairing as above: the shorter of items and listeners decides how many teasers get
        // bound.
        items.zip(listeners).forEach { (view, listener) ->
            view.bind(CoverClickHandler(listener, this))
            listener.publishTo(view)
        }
    }

    open fun resetAll() {
        // Items are reset before actions, and both lists are fully cleared.
        items.forEach { it.reset() }
        actions.forEach { it.reset() }
    }

    abstract fun setClickListener(click: (view: View) -> Unit)
}
