package app.assets;

/** Reads the asset catalog of a cached BOM file. */
public interface StoredAssetCatalogTransport extends EndpointFactory {
}
