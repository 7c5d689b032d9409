/*
 * Helpers to show or collapse views, and to read a Parcelable from a Bundle using the typed API on
 * Android 13 and later.
 */
package prompt

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java) else @Suppress("DEPRECATION") getParcelable(key)
