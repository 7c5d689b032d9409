/*
 * Builds an Endpoint for a cache index path. It asks the StoredAssetCatalogTransport for a
 * ResultMapper and pairs it with the transport and File prefix that the resolver keeps in final
 * fields. Each resolve call makes a new Endpoint, so every endpoint from one resolver shares the
 * same assetSetTransport and prefix. Endpoint is a value holder whose equality covers all three
 * parts.
 */
package app.cache;

import app.assets.DefaultAssetSetTransport;
import app.assets.ResultMapper;
import app.assets.StoredAssetCatalogTransport;

import bom.cache.BomCachePath;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class EndpointResolver implements EndpointProvider {

    public final StoredAssetCatalogTransport endpointFactory;
    public final DefaultAssetSetTransport assetSetTransport;
    public final File prefix;

    public EndpointResolver(StoredAssetCatalogTransport endpointFactory, DefaultAssetSetTransport assetSetTransport, File prefix) {
        super();
        this.endpointFactory = endpointFactory;
        this.assetSetTransport = assetSetTransport;
        this.prefix = prefix;
    }

    @Override
    public final EndpointResolver.Endpoint resolve(BomCachePath indexPath) {
        // A null indexPath is rejected here, before the factory is called.
        Intrinsics.checkNotNullParameter(indexPath, "indexPath");
        return new EndpointResolver.Endpoint(this.endpointFactory.createEndpoint(indexPath), this.assetSetTransport, this.prefix);
    }

    public static final class Endpoint {

        public final ResultMapper endpoint;
        public final DefaultAssetSetTransport assetSetTransport;
        public final File prefix;

        public Endpoint(ResultMapper endpoint, DefaultAssetSetTransport assetSetTransport, File prefix) {
            super();
            Intrinsics.checkNotNullParameter(endpoint, "endpoint");
            this.endpoint = endpoint;
            this.assetSetTransport = assetSetTransport;
            this.prefix = prefix;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EndpointResolver.Endpoint)) {
                return false;
            }
            EndpointResolver.Endpoint endpoint = (EndpointResolver.Endpoint) other;
            // Two endpoints are equal only when mapper, transport and prefix all match; the mapper
            // is compared null-tolerantly, the other two through their own equals.
            return Intrinsics.areEqual(this.endpoint, endpoint.endpoint) && this.assetSetTransport.equals(endpoint.assetSetTransport) && this.prefix.equals(endpoint.prefix);
        }

        @Override
        public final int hashCode() {
            // Polynomial hash with multiplier 31 over the mapper, the transport's assetsClient and
            // the prefix; for hashes 1, 2 and 3 it gives 3 + 31 * (2 + 31 * 1) = 1026.
            return this.prefix.hashCode() + ((this.assetSetTransport.assetsClient.hashCode() + (this.endpoint.hashCode() * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "Endpoint(endpoint=" + this.endpoint + ", assetSetTransport=" + this.assetSetTransport + ", prefix=" + this.prefix + ")";
        }
    }
}
