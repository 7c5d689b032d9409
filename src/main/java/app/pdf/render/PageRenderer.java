package app.pdf.render;

import android.graphics.Matrix;

import app.pdf.cache.BitmapStore;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds what page rendering needs: the render dispatcher, the bitmap cache,
 * a mutex and a reusable matrix.
 */
public final class PageRenderer {
    public final kotlinx.coroutines.sync.Mutex mutex;
    public final CoroutineDispatcher dispatcher;
    public final BitmapStore bitmapCache;
    public final Matrix matrix;

    public PageRenderer(CoroutineDispatcher renderDispatcher, BitmapCache bitmapCache) {
        matrix = new Matrix();
        dispatcher = renderDispatcher;
        this.bitmapCache = bitmapCache;
        // Each renderer gets its own p4.c_2 instance; it is not shared between renderers.
        mutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    }

    public CoroutineDispatcher getRenderDispatcher() {
        return dispatcher;
    }
}
