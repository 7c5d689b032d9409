/*
 * Turns a JSON contents document into StoredContents using one Gson built with two custom
 * deserializers. DocumentDeserializer reads the whole document and hands each table-of-contents
 * element to TocEntryDeserializer through the deserialization context. The result holds the cover
 * screen's name, the list of entries and an issue reference built from the document's url.
 */
package app.contents;

import bom.cache.IssueUrl;

import app.issue.refs.ValidIssueReference;

import app.contents.transport.ContentsListEntry;
import app.contents.transport.ContentsParser;
import transport.ParsedContents;
import app.contents.transport.StoredContents;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public final class JsonBookParser implements ContentsParser {
    /**
     * Shared instance; the Gson it uses is static and is configured once in the static block.
     */
    public static final JsonBookParser instance = new JsonBookParser();
    public static final Gson gson;

    public static final class DocumentDeserializer implements JsonDeserializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Object obj;
            String asString;
            JsonElement jsonElement;
            JsonObject asJsonObject = json.getAsJsonObject();
            // Requires a "screens" array: if the key is missing, get returns null and this line
            // throws NullPointerException.
            Iterator it = asJsonObject.get("screens").getAsJsonArray().asList().iterator();
            // The cover screen supplies the contents name.
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                // Every screen checked needs a "type" string; the first one equal to "Cover" ends
                // the search.
                if (Intrinsics.areEqual(((JsonElement) obj).getAsJsonObject().get("type").getAsString(), "Cover")) {
                    break;
                }
            }
            JsonElement jsonElement2 = (JsonElement) obj;
            JsonObject asJsonObject2 = jsonElement2 != null ? jsonElement2.getAsJsonObject() : null;
            // With no cover screen, or a cover with no name, the contents name falls back to an
            // empty string instead of failing.
            if (asJsonObject2 == null || (jsonElement = asJsonObject2.get("name")) == null || (asString = jsonElement.getAsString()) == null) {
                asString = "";
            }
            // Unlike the name, "toc" and "url" are required and a missing one throws.
            JsonArray asJsonArray = asJsonObject.get("toc").getAsJsonArray();
            JsonElement jsonElement3 = asJsonObject.get("url");
            Intrinsics.checkNotNull(jsonElement3);
            String asString2 = jsonElement3.getAsString();
            Intrinsics.checkNotNull(asString2);
            Iterable<JsonElement> iterableAsList = asJsonArray.asList();
            // Sizes the list up front to the number of toc elements.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(asJsonArray, 10));
            for (JsonElement jsonElement4 : iterableAsList) {
                // Deserializing through the context reaches the TocEntryDeserializer registered
                // for ContentsListEntry.
                arrayList.add((ContentsListEntry) context.deserialize(jsonElement4, ContentsListEntry.class));
            }
            ValidIssueReference validIssueReference = new ValidIssueReference(new IssueUrl(asString2));
            return new ParsedContents(asString, arrayList, validIssueReference);
        }
    }

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registered for StoredContents, the type that parse asks Gson for.
        gsonBuilder.registerTypeAdapter(StoredContents.class, new DocumentDeserializer());
        gsonBuilder.registerTypeAdapter(ContentsListEntry.class, new TocEntryDeserializer());
        gson = gsonBuilder.create();
    }

    @Override
    public StoredContents parse(Reader reader) {
        // Gson returns null when the reader holds no JSON, so parse can return null.
        Object objFromJson = gson.fromJson(reader, TypeToken.get(StoredContents.class));
        return (StoredContents) objFromJson;
    }
}
