/*
 * Holds a FrameLayout page with a plain ImageView and a ZoomImageView; all three are stored as
 * given, with no lookups or null checks.
 */
package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.otaliastudios.zoom.ZoomImageView;

public final class ZoomPageBinding {

    public final FrameLayout root;
    public final ImageView imageView;
    public final ZoomImageView zoomView;

    public ZoomPageBinding(FrameLayout root, ImageView imageView, ZoomImageView zoomView) {
        super();
        this.root = root;
        this.imageView = imageView;
        this.zoomView = zoomView;
    }
}
