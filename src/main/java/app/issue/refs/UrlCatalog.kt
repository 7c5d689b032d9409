package app.issue.refs

import app.shelf.UrlEntry
import com.google.gson.JsonParser
import http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import network.DefaultApiUrlBuilder

/**
 * The shelf catalog at `{api}catalog/`: a JSON array whose elements are sheet URLs, either as strings
 * or as objects with a `url` member.
 */
class UrlCatalog @JvmOverloads constructor(
    private val client: HttpClient,
    val url: String = DefaultApiUrlBuilder().build("catalog/"),
) {
    suspend fun loadUrls(): List<UrlEntry> = withContext(Dispatchers.IO) {
        client.open(url).reader(Charsets.UTF_8).use { reader ->
            JsonParser.parseReader(reader).asJsonArray.map { element ->
                UrlEntry(if (element.isJsonObject) element.asJsonObject.get("url").asString else element.asString)
            }
        }
    }

    fun urlFlow(): Flow<List<UrlEntry>> = flow { emit(loadUrls()) }
}
