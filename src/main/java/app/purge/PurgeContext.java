/*
 * Bundles what a purge run uses: a set of cache files, an image cache endpoint, two transport
 * factories and an asset store directory. The constructor stores the references it is given
 * without copying.
 */
package app.purge;

import app.assets.EndpointFactory;
import app.cover.CoverTransportFactory;
import covers.DefaultCoversTransport;

import java.io.File;
import java.util.Set;

public final class PurgeContext {

    public final Set<File> cacheFiles;
    public final DefaultCoversTransport.Endpoint imageCache;
    public final CoverTransportFactory coverTransport;
    public final EndpointFactory storedAssetCatalogTransport;
    public final File assetStore;

    /**
     * cacheFiles arrives as a raw Set and is stored as Set<File> unchecked, so callers must pass
     * only File elements.
     */
    public PurgeContext(Set cacheFiles,
        DefaultCoversTransport.Endpoint imageCache,
        CoverTransportFactory coverTransport,
        EndpointFactory storedAssetCatalogTransport,
        File assetStore) {
        this.cacheFiles = cacheFiles;
        this.imageCache = imageCache;
        this.coverTransport = coverTransport;
        this.storedAssetCatalogTransport = storedAssetCatalogTransport;
        this.assetStore = assetStore;
    }
}
