/*
 * Stateless helpers for the purge code: interleaving strings, clamping, gathering a cover's image
 * paths into an ordered set, copying a hint from an enclosing layout into editor info, and loading
 * an image with an empty fallback.
 */
package app.purge

import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import app.cover.Cover
import com.google.android.material.textfield.TextInputLayout as HintProvider
import app.image.ImageEndpoint
import app.image.ImageFallback
import app.image.LoadedImage
import java.io.IOException

/**
 * Static helpers shared by the purge loaders.
 */
internal object PurgeHelpers {
    internal const val ZERO: Int = 0

    /**
     * Interleaves the characters of [left] and [other], starting with [left].
     *
     * [left] must be as long as [other] or exactly one character longer.
     */
    fun interleave(left: String, other: String): String {
        // Example: lengths 3 and 2 pass; 2 and 3 fail.
        require(left.length - other.length in 0..1) { "Invalid input received" }
        val merged = StringBuilder(left.length + other.length)

        left.indices.forEach { i ->
            merged.append(left[i])
            // Example: "ace" and "bd" give "abcde"; when left is longer, its last character is
            // appended alone.
            if (i < other.length) merged.append(other[i])
        }
        return merged.toString()
    }

    /**
     * The set keeps the order in which the cover shows its images and drops repeated paths.
     */
    suspend fun collectToSet(cover: Cover): MutableSet<String> =
        LinkedHashSet<String>().apply { cover.renderTo(PathCollector(this)) }

    /**
     * Clamps [value] between [min] and [max].
     */
    fun clamp(value: Int, min: Int, max: Int): Int =
        if (value < min) min else if (value > max) max else value

    fun applyHintFromParent(info: EditorInfo, ic: InputConnection?, view: TextView) {
        // An existing hint is never overwritten.
        if (ic == null || info.hintText != null) return
        var parent = view.parent
        // The walk stops at the first parent that is not a View.
        while (parent is View) {
            if (parent is HintProvider) {
                info.hintText = parent.hint
                break
            }
            parent = parent.parent
        }
    }

    suspend fun loadImage(endpoint: ImageEndpoint): LoadedImage {
        return try {
            endpoint.fetch()
        } catch (e: IOException) {
            Log.e("ImageEndpoint", "Failed to load image", e)
            ImageFallback.EMPTY
        }
    }
}
