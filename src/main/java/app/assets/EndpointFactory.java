/*
 * Builds a ResultMapper for the catalog stored at a cached index path.
 */
package app.assets;

import bom.cache.BomCachePath;

public interface EndpointFactory {
    ResultMapper createEndpoint(BomCachePath indexPath);
}
