/*
 * A coroutine-safe pool of ARGB_8888 bitmaps held through soft references, so the runtime can
 * reclaim them under memory pressure. put keeps a mutable bitmap only while the summed allocation
 * bytes stay below maxSize and no pooled bitmap has the same allocation size; otherwise it
 * recycles it. get drops dead entries, then hands out and removes the smallest pooled bitmap whose
 * allocation covers the request. Each helper takes the one Mutex separately, so put locks three
 * times: for the size sum, for the duplicate count and for the insert.
 */
package app.pdf.render

import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.lang.ref.SoftReference
import app.pdf.render.BitmapCache as ReusableBitmapCache

/**
 * Pool of reusable bitmaps.
 * Access to the pooled bitmaps is guarded by a mutex.
 */
class BitmapPool(private val maxSize: Long) : ReusableBitmapCache {
    /**
     * This Mutex is not reentrant, so the locking helpers must never be called from inside a
     * withLock block.
     */
    private val pool = Mutex()
    /**
     * Cleared references stay in the set until get or getCurrentSize removes them.
     */
    private val reusableBitmaps = HashSet<SoftReference<Bitmap>>()
    override suspend fun get(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap? {
        if (config!=Bitmap.Config.ARGB_8888)
            throw IllegalStateException("Invalid config, we only support ARGB_8888")

        var bestBitmap: SoftReference<Bitmap>? = null
        var bestDiff = Integer.MAX_VALUE
        // An empty pool returns null without taking the lock.
        if (reusableBitmaps.isEmpty()) {
            return null
        }
        // get a suitable bitmap
        pool.withLock {

            // remove cleared, recycled or immutable bitmaps
            val iterator = reusableBitmaps.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next().get()
                if (item == null || item.isRecycled || !item.isMutable) {
                    iterator.remove()
                }
            }

            // find our bitmap
            for (ref in reusableBitmaps) {
                val item = ref.get()
                if (item != null
                    && item.isMutable
                    && !item.isRecycled
                ) {
                    // For example, a 100x50 request needs 20000 bytes; a 25000-byte bitmap gives
                    // diff 5000 and stays the choice unless a closer fit appears.
                    val byteCount =  width * height * 4
                    // refer to Bitmap#getAllocationByteCount

                    // will the object fit?
                    val diff = item.allocationByteCount - byteCount
                    if (diff >= 0) {
                        if (diff < bestDiff ) {
                            bestBitmap = ref
                            bestDiff = diff
                            // An exact fit cannot be beaten, so the scan stops.
                            if (bestDiff==0) {
                                break
                            }
                        }
                    }
                }
            }

            bestBitmap?.let {
                reusableBitmaps.remove(it)
            }
        }
        // The reference is read again after the lock is released, so this can still be null if the
        // runtime cleared it in between.
        return bestBitmap?.get()
    }

    /**
     * Applies the same four-bytes-per-pixel fit test as get, without locking or changing the pool.
     */
    override fun canReuse(existingBitmap: Bitmap, width: Int, height: Int): Boolean {
        return existingBitmap.isMutable
                && !existingBitmap.isRecycled
                && existingBitmap.allocationByteCount - (width * height * 4) >= 0
    }

    override suspend fun put(bitmap: Bitmap) {
        if (bitmap.isRecycled) {
            Log.e("BitmapCache", "Bitmap already recycled")
            return
        }

        // Bitmaps that get could never hand out are recycled instead of pooled.
        if (!bitmap.isMutable || bitmap.config != Bitmap.Config.ARGB_8888) {
            bitmap.recycle()
            return
        }

        // once the pool holds maxSize bytes, extra bitmaps are recycled
        if (isFull()) {
            bitmap.recycle()
            return
        }

        // only one pooled bitmap per allocation size
        val size = bitmap.allocationByteCount
        // For example, with a 20000-byte bitmap already pooled, a second 20000-byte bitmap is
        // recycled.
        if (countMatching(size) > 0) {
            bitmap.recycle()
            return
        }

        pool.withLock {
            reusableBitmaps.add(SoftReference(bitmap))
        }
    }

    /**
     * Counts live entries whose allocation equals size exactly; cleared references are skipped but
     * not removed here.
     */
    private suspend fun countMatching(size: Int): Int {
        return pool.withLock {
            var sum = 0
            for (ref in reusableBitmaps) {
                val bitmap = ref.get()
                if (bitmap != null && bitmap.allocationByteCount == size) {
                    sum++

                    if (sum < 0) {
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }
            }
            sum
        }
    }

    private suspend fun getCurrentSize(): Int {
        return pool.withLock {
            // remove cleared references
            val iterator = reusableBitmaps.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.get() == null) {
                    iterator.remove()
                }
            }

            var sum = 0

            // sum up the pooled allocation sizes
            for (ref in reusableBitmaps) {
                val item = ref.get()
                sum += item?.allocationByteCount ?: 0
            }
            sum
        }
    }

    /**
     * For example, with maxSize 40000 and two 20000-byte bitmaps pooled, this is true and the next
     * put recycles its bitmap.
     */
    suspend fun isFull(): Boolean {
        return getCurrentSize() >= maxSize
    }

    override suspend fun countWithSize(size: Int): Int = countMatching(size)

    override suspend fun getSize(): Int = getCurrentSize()

    override suspend fun maxSizeExceeded(): Boolean = isFull()
}
