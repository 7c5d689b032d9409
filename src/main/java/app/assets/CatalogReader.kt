package app.assets

import app.json.Json
import com.google.gson.JsonParser
import java.io.File

/** Reads the "assets" list (path and url of each file) of the cached BOM at [indexPath]. */
internal fun DefaultStoredAssetCatalogTransport.CatalogRequest.loadEndpointResult(): DefaultAssetCatalog =
    File(indexPath.value).bufferedReader(Charsets.UTF_8).use { Json.catalogOf(JsonParser.parseReader(it).asJsonObject) }
