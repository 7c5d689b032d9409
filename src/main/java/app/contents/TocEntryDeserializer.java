/*
 * Converts one JSON table-of-contents element into either a section heading or a text link,
 * depending on whether the object has a "section" key.
 */
package app.contents;

import app.contents.transport.ContentsListEntry;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class TocEntryDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String asString;
        String asString2;
        String asString3;
        JsonObject asJsonObject = json.getAsJsonObject();
        // Link entries treat every field as optional: a missing dateline, headline or href becomes
        // an empty string, e.g. {"headline":"A"} gives a link with an empty dateline and href.
        if (!asJsonObject.has("section")) {
            JsonElement jsonElement = asJsonObject.get("dateline");
            String str = "";
            if (jsonElement == null || (asString2 = jsonElement.getAsString()) == null) {
                asString2 = "";
            }
            JsonElement jsonElement2 = asJsonObject.get("headline");
            if (jsonElement2 == null || (asString3 = jsonElement2.getAsString()) == null) {
                asString3 = "";
            }
            JsonElement jsonElement3 = asJsonObject.get("href");
            if (jsonElement3 != null && (asString = jsonElement3.getAsString()) != null) {
                str = asString;
            }
            // Arguments are passed in the order dateline, headline, href.
            return new ContentsListEntry.TextLinkEntry(asString2, asString3, str);
        }
        // Section entries require the section string, and checkNotNull enforces it; only href is
        // optional and defaults to empty.
        JsonElement jsonElement4 = asJsonObject.get("section");
        String asString4 = jsonElement4.getAsString();
        Intrinsics.checkNotNull(asString4);
        JsonElement jsonElement5 = asJsonObject.get("href");
        if (jsonElement5 == null || (asString = jsonElement5.getAsString()) == null) {
            asString = "";
        }
        return new ContentsListEntry.SectionHeadEntry(asString4, asString);
    }
}
