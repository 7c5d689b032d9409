/*
 * Reads the RectF stored under arg_media, or null when the key is absent.
 */
package app.pdf.render;

import android.graphics.RectF;
import android.os.Bundle;

public final class MediaArguments {

    public static Object getMedia(Bundle bundle) {
        return bundle.getParcelable("arg_media", RectF.class);
    }
}
