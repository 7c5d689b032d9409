/*
 * Stores four references in Object-typed fields, so one class can carry either a cache key factory
 * plus cover, shelf and shelf range transports, or four views of a photo layout. Readers must cast
 * each field to whatever the constructor that was used put there.
 */
package app.purge;

import app.shelf.DefaultShelfTransport;
import app.shelf.ShelfRangeTransport;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bom.cache.CacheKeyFactory;

import com.github.chrisbanes.photoview.PhotoView;

import covers.DefaultCoversTransport;

/**
 * Holds either the shelf configuration or the views of a photo screen.
 */
public final class ShelfHolder {

    public final Object bomCacheKeyGenerator;
    public final Object coversEndpoint;
    public final Object shelfEndpoint;
    public final Object shelfRangeTransport;

    public ShelfHolder(CacheKeyFactory bomCacheKeyGenerator, DefaultCoversTransport.Endpoint coversEndpoint, DefaultShelfTransport.ShelfEndpoint shelfEndpoint, ShelfRangeTransport shelfRangeTransport) {
        this.bomCacheKeyGenerator = bomCacheKeyGenerator;
        this.coversEndpoint = coversEndpoint;
        this.shelfEndpoint = shelfEndpoint;
        this.shelfRangeTransport = shelfRangeTransport;
    }

    /**
     * Maps layout, photoView, scrollView and textView onto the fields in declaration order, so
     * bomCacheKeyGenerator ends up holding the ConstraintLayout.
     */
    public ShelfHolder(ConstraintLayout layout, PhotoView photoView, ScrollView scrollView, TextView textView) {
        this.bomCacheKeyGenerator = layout;
        this.coversEndpoint = photoView;
        this.shelfEndpoint = scrollView;
        this.shelfRangeTransport = textView;
    }
}
