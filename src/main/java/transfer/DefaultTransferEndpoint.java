/*
 * Resolves the cached BOM path of an issue to a transfer endpoint. It delegates to one
 * EndpointResolver, built once at construction from the local catalogs, a DefaultAssetSetTransport
 * over the remote storage's downloader, and the files directory prefix.
 */
package transfer;

import app.assets.DefaultAssetSetTransport;
import app.cache.EndpointResolver;

import bom.cache.BomCachePath;

import storage.LocalStorage;
import storage.RemoteStorage;

import java.io.File;

/** An {@link EndpointResolver} over the stored asset catalogs, the downloader and the files directory. */
public final class DefaultTransferEndpoint implements TransferEndpoint {
    public final EndpointResolver resolver;

    public DefaultTransferEndpoint(LocalStorage localStorage, RemoteStorage remoteStorage, File prefix) {
        this.resolver = new EndpointResolver(localStorage, new DefaultAssetSetTransport(remoteStorage.downloader), prefix);
    }

    @Override
    public EndpointResolver.Endpoint resolve(BomCachePath indexPath) {
        return resolver.resolve(indexPath);
    }
}
