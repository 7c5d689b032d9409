/*
 * Callback interface with a single method that receives a CacheRequest.
 */
package app.core;

import bom.cache.CacheRequest;

public interface CacheTransportListener {
    void onCacheRequest(CacheRequest request);
}
