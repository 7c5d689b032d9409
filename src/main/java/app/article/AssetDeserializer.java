/*
 * Turns one gallery JSON object into a GalleryItem by reading its "asset" and "caption" strings.
 */
package app.article;

import gallery.GalleryItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class AssetDeserializer implements JsonDeserializer {
    @Override // gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonObject jsonObject = json.getAsJsonObject();
        // Both keys are required: a missing key makes get return null and the chained getAsString
        // throw, and an object value also throws, so one bad entry fails the whole parse.
        String asset = jsonObject.get("asset").getAsString();
        Intrinsics.checkNotNull(asset);
        String caption = jsonObject.get("caption").getAsString();
        Intrinsics.checkNotNull(caption);
        // Caption goes first and asset second in the constructor, the reverse of the reading
        // order.
        return new GalleryItem(caption, asset);
    }
}
