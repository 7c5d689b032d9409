package app.assets;

/** What one asset fetch needs; {@link DefaultAssetSetTransport.AssetSetEndpoint} holds it. */
public interface AssetEndpoint {
}
