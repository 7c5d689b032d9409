/*
 * Creates an image endpoint from a relative path and a URL.
 */
package app.cover;

import app.image.ImageEndpoint;

public interface CoverImageFactory {
    ImageEndpoint createImage(String str, String str2);
}
