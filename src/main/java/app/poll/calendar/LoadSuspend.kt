/*
 * Turns the continuation-style load into a suspend call; load receives the caller's continuation
 * wrapped as a LoadContinuation.
 */
package app.poll.calendar

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** [Loader.load] as a suspend call. */
@Suppress("UNCHECKED_CAST")
suspend fun Loader.load(): Scheduler = suspendCoroutine { cont ->
    val result = load(object : LoadContinuation, Continuation<Any?> by (cont as Continuation<Any?>) {})
    // Any result other than COROUTINE_SUSPENDED is immediate and resumes here; otherwise load
    // resumes later.
    if (result !== COROUTINE_SUSPENDED) cont.resume(result as Scheduler)
}
