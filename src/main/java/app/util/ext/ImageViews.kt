/*
 * Wraps an ImageView in a new ImageViewWrapper on each call.
 */
package app.util.ext

import android.widget.ImageView
import image.ImageViewWrapper

fun ImageView.toImageViewWrapper(): ImageViewWrapper = ImageViewWrapper(this)
