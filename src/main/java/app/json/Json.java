/*
 * Builds the shared Gson, whose adapter turns JSON read as a DefaultAssetCatalog into one through
 * catalogOf. Each assets entry maps its path to its url in document order, and the list of paths
 * becomes the catalog's single group.
 */
package app.json;

import app.assets.DefaultAssetCatalog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The app's shared Gson: reads an issue document (BOM) as the catalog of its assets ("assets": [{path, url}]). */
public final class Json {
    private Json() {
    }

    public static final Gson parser = new GsonBuilder()
            .registerTypeAdapter(DefaultAssetCatalog.class, (JsonDeserializer<DefaultAssetCatalog>) (json, type, context) -> catalogOf(json.getAsJsonObject()))
            .create();

    public static DefaultAssetCatalog catalogOf(JsonObject root) {
        LinkedHashMap<String, String> sources = new LinkedHashMap<>();
        JsonArray assets = root.getAsJsonArray("assets");
        // A document without assets gives an empty map and one empty group rather than failing.
        if (assets != null) {
            for (JsonElement asset : assets) {
                JsonObject entry = asset.getAsJsonObject();
                // A repeated path keeps its first position but takes the later url.
                sources.put(entry.get("path").getAsString(), entry.get("url").getAsString());
            }
        }
        ArrayList<Object> groups = new ArrayList<>();
        groups.add(new ArrayList<>(sources.keySet()));
        return new DefaultAssetCatalog(groups, sources);
    }
}
