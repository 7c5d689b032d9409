/*
 * Decodes a JSON array of issues into a Covers value. For each element, the "url" string and the
 * "datePublished" date become a CoverPlaceholder, and the placeholders are collected in array
 * order into a DefaultCovers. One Gson instance, with this deserializer registered for Covers, is
 * built in the static block and shared by every decode call.
 */
package app.covers;

import app.cover.CoverPlaceholder;
import covers.Covers;
import covers.CoversDecoder;
import covers.DefaultCovers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonParseException;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IssuesJsonParser implements CoversDecoder {
    public static final IssuesJsonParser INSTANCE = new IssuesJsonParser();
    public static final Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Covers.class, new IssueListDeserializer());
        gson = gsonBuilder.create();
    }

    @Override
    public final Covers decode(Reader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        gson.getClass();
        // Gson returns null when the reader holds no JSON at all, which is turned into a
        // JsonParseException below.
        Covers covers = gson.fromJson(reader, TypeToken.get(Covers.class));
        if (covers != null) {
            return covers;
        }
        throw new JsonParseException("Input empty");
    }

    public static final class IssueListDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Intrinsics.checkNotNullParameter(json, "json");
            Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
            Intrinsics.checkNotNullParameter(context, "context");
            // Throws IllegalStateException if the top-level JSON value is not an array.
            JsonArray asJsonArray = json.getAsJsonArray();
            // Only an initial capacity hint; JsonArray is not a Collection, so the default of 10
            // is used and the list grows as needed.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(asJsonArray, 10));
            List<JsonElement> elements = asJsonArray.asList();
            int size = elements.size();
            int i = 0;
            while (i < size) {
                JsonElement element = elements.get(i);
                i++;
                // Each element must be an object; a missing "url" makes get return null, and the
                // next call then throws NullPointerException.
                String string = element.getAsJsonObject().get("url").getAsString();
                Intrinsics.checkNotNullExpressionValue(string, "getAsString(...)");
                // The date goes through the context, which applies Gson's registered Date adapter;
                // a missing or JSON-null date fails the non-null check.
                Object deserialize = context.deserialize(element.getAsJsonObject().get("datePublished"), Date.class);
                Intrinsics.checkNotNullExpressionValue(deserialize, "deserialize(...)");
                arrayList.add(new CoverPlaceholder(string, (Date) deserialize));
            }
            return new DefaultCovers(arrayList);
        }
    }
}
