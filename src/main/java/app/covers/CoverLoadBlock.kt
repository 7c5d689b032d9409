/*
 * Wraps one presenter's render call on its ActionViewHolder as a suspend function of a
 * CoroutineScope, so it can be launched as a coroutine; invoke returns when render does.
 */
package app.covers

import app.cover.CoverPresenter
import app.cover2.ActionViewHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Draws one presenter into the holder bound to it. */
class CoverLoadBlock(
    private val presenter: CoverPresenter,
    private val holder: ActionViewHolder,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.render(holder)
    }
}
