package storage

import app.assets.DefaultStoredAssetCatalogTransport
import app.assets.EndpointFactory
import app.assets.StoredAssetCatalogTransport

/** The asset catalogs of cached BOM files. */
class LocalStorage : StoredAssetCatalogTransport, EndpointFactory by DefaultStoredAssetCatalogTransport()
