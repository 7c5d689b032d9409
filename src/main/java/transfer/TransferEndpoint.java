package transfer;

import app.cache.EndpointProvider;

/** Resolves the cached BOM of an issue to what its asset transfer needs. */
public interface TransferEndpoint extends EndpointProvider {
}
