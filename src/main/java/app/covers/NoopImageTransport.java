package app.covers;

import app.cover.CoverImageFactory;

import image.CoverImage;

public final class NoopImageTransport implements CoverImageFactory {
    @Override
    public final CoverImage createImage(final String url, final String alt) {
        // Every call throws IllegalStateException, whatever url and alt are.
        throw new IllegalStateException("Not implemented");
    }
}
