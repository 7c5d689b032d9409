/*
 * Contract for checking, preparing and addressing a set of asset files under a directory.
 */
package app.assets;

import java.io.File;

public interface AssetCatalog {
    DefaultAssetCatalog.Address getAddress(File prefix);

    DefaultAssetProgress getProgress(File directory);

    boolean ensureDirectories(File directory);

    DefaultAssetCatalog.Address withPrefix(File prefix);
}
