/*
 * Turns a JSON screen list into a boolean whose rule depends on the device type. The Gson instance
 * sends every primitive boolean it must produce through ScreenTypeDeserializer. That deserializer
 * reads the element as an object with a "screens" array. It checks for an entry typed WebView and
 * for one typed PDFView, then combines both results according to deviceType.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import app.layout.DeviceType;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ScreenParser {
    
    /**
     * Chooses which rule the deserializer applies; only TABLET is handled separately.
     */
    public final DeviceType deviceType;
    
    public final Gson gson;
    
    public ScreenParser(DeviceType deviceType) {
        super ();
        this.deviceType = deviceType;
        GsonBuilder gsonBuilder = new GsonBuilder();
        ScreenTypeDeserializer deserializer = new ScreenTypeDeserializer();
        // Registered for boolean.class, so this deserializer runs wherever this gson must produce
        // a primitive boolean. The JSON at that point must be an object holding a screens array.
        gsonBuilder.registerTypeAdapter(boolean.class, deserializer);
        this.gson = gsonBuilder.create();
    }
    
    /**
     * Declared as an inner class, not a static one, so it can read the enclosing parser's
     * deviceType.
     */
    public final class ScreenTypeDeserializer implements JsonDeserializer {
        
        
        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Intrinsics.checkNotNullParameter(json, "json");
            Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
            Intrinsics.checkNotNullParameter(context, "context");
            // getAsJsonObject throws if the element is not an object. If the screens key is
            // missing, get returns null and the following getAsJsonArray call fails.
            JsonObject jsonObject = json.getAsJsonObject();
            java.util.List<JsonElement> screensEntry = jsonObject.get("screens").getAsJsonArray().asList();
            int i2 = -1;
            int j = 0;
            // Finds the index of the first entry typed WebView, or leaves i2 at -1. An entry
            // without a type yields null, which never matches.
            for (JsonElement item: screensEntry) {
                // If j ever wrapped past Integer.MAX_VALUE it would turn negative, and the Kotlin
                // helper throws instead of continuing.
                if (j < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                JsonElement typeEntry = item.getAsJsonObject().get("type");
                String entry = typeEntry != null ? typeEntry.getAsString() : null;
                boolean value = Intrinsics.areEqual(entry, "WebView");
                if (!value) {
                    
                    j++;
                } else {
                    i2 = j;
                    break;
                }
            }
            boolean condition = i2 != -1;
            java.util.List<JsonElement> screensEntry2 = jsonObject.get("screens").getAsJsonArray().asList();
            int i3 = -1;
            int j2 = 0;
            // Same scan for PDFView; the array is fetched from the object again rather than
            // reusing the first list.
            for (JsonElement item2 : screensEntry2) {
                if (j2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                JsonElement typeEntry2 = item2.getAsJsonObject().get("type");
                String entry2 = typeEntry2 != null ? typeEntry2.getAsString() : null;
                boolean value2 = Intrinsics.areEqual(entry2, "PDFView");
                if (!value2) {
                    
                    j2++;
                } else {
                    i3 = j2;
                    break;
                }
            }
            // Example: types [WebView, PDFView] give true on TABLET and false elsewhere. [WebView]
            // alone gives false on TABLET and true elsewhere. A list with no WebView gives false
            // on any device.
            boolean condition2 = i3 != -1;
            // Expect both on large devices
            return (deviceType == DeviceType.TABLET ? condition2 && condition : !condition2 && condition);
        }
    }
}
