@file:JvmName("Cover_PurgeKt")

package app.purge

import app.cover.Cover

/** The asset paths [cover] shows, in discovery order. */
suspend fun exclusions(cover: Cover): Set<String> = PurgeHelpers.collectToSet(cover)
