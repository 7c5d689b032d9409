/*
 * Implements the cover image factory so that every createImage call throws IllegalStateException,
 * whatever its arguments.
 */
package app.covers;

import app.cover.CoverImageFactory;

import app.image.ImageEndpoint;

public final class NoopImageTransport implements CoverImageFactory {
    @Override
    public final ImageEndpoint createImage(final String url, final String alt) {
        throw new IllegalStateException("Not implemented");
    }
}
