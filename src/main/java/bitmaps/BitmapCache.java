/*
 * Keeps one ARGB_8888 bitmap and hands it back while the requested size matches.
 */
package bitmaps;

import android.graphics.Bitmap;

/** One reusable bitmap, replaced when a different size is asked for. */
public final class BitmapCache {
    public Bitmap bitmap;

    public Bitmap obtain(int width, int height) {
        Bitmap current = bitmap;
        if (current != null && !current.isRecycled() && current.getWidth() == width && current.getHeight() == height) {
            return current;
        }
        // A size change recycles the old bitmap first, so a caller still holding it must not draw
        // it. obtain(100, 50) twice returns one bitmap, and a later obtain(100, 60) recycles it.
        if (current != null) current.recycle();
        Bitmap created = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap = created;
        return created;
    }
}
