package app.pdf.cache

import android.graphics.Bitmap

/** Bitmaps kept for reuse by the page renderer. */
interface BitmapStore {
    suspend fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap?

    fun canReuse(existingBitmap: Bitmap, width: Int, height: Int): Boolean

    suspend fun put(bitmap: Bitmap)

    suspend fun recycle(bitmap: Bitmap) = put(bitmap)
}
