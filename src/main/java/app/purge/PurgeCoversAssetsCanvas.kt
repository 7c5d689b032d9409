package app.purge

import app.cover.CoverDetailView
import app.cover.SupplementView

/** A cover canvas of the purge: it is shown a cover and its supplements, and keeps what they name. */
abstract class PurgeCoversAssetsCanvas : CoverDetailView, SupplementView {
    suspend fun showSupplementList(supplements: Collection<*>) {
        addSupplements(ArrayList(supplements))
    }
}
