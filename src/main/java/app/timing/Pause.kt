package app.timing

import kotlinx.coroutines.yield

/** Lets a cancelled caller stop between the steps of a long cache operation. */
suspend fun pause() = yield()
