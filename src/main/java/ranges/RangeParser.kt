package ranges

import app.issue.refs.ValidIssueReference
import app.shelf.ShelfContents
import bom.cache.IssueUrl
import com.google.gson.JsonParser
import shelf.ShelfIssue
import java.io.Reader
import java.net.URI

/**
 * Reads one shelf sheet: `{"title": "...", "issues": [{"url": "<issue url>", "name": "..."}]}`.
 * Issue URLs may be relative to the sheet's URL.
 */
class RangeParser {
    fun parse(reader: Reader, sheetUrl: String): ShelfContents {
        val json = JsonParser.parseReader(reader).asJsonObject
        val title = json.get("title")?.takeUnless { it.isJsonNull }?.asString
        val issues = json.getAsJsonArray("issues")?.map { element ->
            val issue = element.asJsonObject
            val url = URI(sheetUrl).resolve(issue.get("url").asString).toString()
            ShelfIssue(ValidIssueReference(IssueUrl(url)), issue.get("name")?.takeUnless { it.isJsonNull }?.asString ?: "")
        } ?: emptyList()
        return ShelfContents(title, issues)
    }
}
