package app.article;

import gallery.GalleryItem;

import gson.JsonDeserializationContext;
import gson.JsonDeserializer;
import gson.JsonElement;
import gson.JsonObject;

import intrinsics.Intrinsics;

import java.lang.reflect.Type;

public final class AssetDeserializer implements JsonDeserializer {
    @Override // gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonObject jsonObject = json.getAsJsonObject();
        // asset and caption are both required. A missing member fails with NullPointerException.
        String asset = jsonObject.get("asset").getAsString();
        Intrinsics.checkNotNull(asset);
        String caption = jsonObject.get("caption").getAsString();
        Intrinsics.checkNotNull(caption);
        // The constructor takes caption first, then asset.
        return new GalleryItem(caption, asset);
    }
}
