/*
 * Contract for turning a BomCachePath index path into an EndpointResolver.Endpoint.
 */
package app.cache;

import bom.cache.BomCachePath;

public interface EndpointProvider {
    EndpointResolver.Endpoint resolve(BomCachePath indexPath);
}
