/*
 * Shares app files with other apps through AndroidX FileProvider, set up by a constant
 * configuration value.
 */
package ch.woz.app.features.gallery.droid;

import androidx.core.content.FileProvider;

public final class GalleryImageProvider extends FileProvider {
    public GalleryImageProvider() {
        super(2132017155);
    }
}
