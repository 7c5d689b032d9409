package app.pdf.render

import android.graphics.Bitmap
import app.pdf.cache.BitmapStore

/** The bitmap store of the page renderer, with the size bookkeeping of its pool. */
interface BitmapCache : BitmapStore {
    suspend fun getBitmapFromReusableSet(width: Int, height: Int, config: Bitmap.Config): Bitmap? = get(width, height, config)

    suspend fun countWithSize(size: Int): Int

    suspend fun getSize(): Int

    suspend fun maxSizeExceeded(): Boolean
}
