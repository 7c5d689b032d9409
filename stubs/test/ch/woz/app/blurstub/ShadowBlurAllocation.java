// Stand-in for the device's RenderScript allocations (no RenderScript driver under Robolectric): a shadow of
// android.renderscript.Allocation that holds the pixels copied in from a Bitmap and copies them out again.
package ch.woz.app.blurstub;

import android.graphics.Bitmap;
import android.renderscript.Allocation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Allocation.class)
public class ShadowBlurAllocation {
    int[] pixels;
    int width;
    int height;

    @Implementation
    protected void copyFrom(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void copyTo(Bitmap bitmap) {
        if (pixels != null && bitmap.getWidth() == width && bitmap.getHeight() == height) {
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
    }

    @Implementation
    protected void destroy() {
        pixels = null;
    }
}
