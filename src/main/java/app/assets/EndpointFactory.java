package app.assets;

import app.storage.StoredFile;

public interface EndpointFactory {
    /**
     * Builds an endpoint for one stored catalog file, whose path is read when loading.
     */
    DefaultStoredAssetCatalogTransport.Endpoint createEndpoint(StoredFile file);
}
