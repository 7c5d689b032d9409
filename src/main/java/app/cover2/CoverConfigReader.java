/*
 * Decodes a cover description from JSON into a DefaultCover, using one shared mapper that has a
 * custom node deserializer registered for DefaultCover. The deserializer first takes the first
 * screen of type "Cover" and builds a path-to-URL table from the root "assets" array. Every image
 * path is then resolved through that table, and an unknown path throws. It also collects the
 * optional teasers and every "SupplementCover" screen, and it reads dates through the
 * deserialization context so the mapper's own Date handling applies.
 */
package app.cover2;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import app.cover.CoverDecoder;
import app.cover.CoverImageAddress;
import app.cover.DefaultCover;
import app.cover.DefaultCoverSupplement;
import app.cover.DefaultCoverTeaser;

import collections.CollectionUtilsKt;
import collections.MapUtilsKt;
import collections.SupplementEmptyState;
import runtime.Checks;

import json.DeserializationContext;
import json.EmptyInputException;
import json.JsonArrayNode;
import json.JsonNode;
import json.JsonObjectNode;
import json.Mapper;
import json.MapperBuilder;
import json.NodeDeserializer;
import json.NodeParseException;
import jsontree.OrderedMap;
import jsonbind.TreeAdapter;
import typeinfo.TypeRef;

public final class CoverConfigReader
implements CoverDecoder {
    /**
     * Stateless singleton; all decoding goes through the static mapper below.
     */
    public static final CoverConfigReader INSTANCE = new CoverConfigReader();
    /**
     * Built once in the static initializer and shared by every decode call.
     */
    public static final Mapper gson;

    @Override
    public final DefaultCover decode(Reader reader) {
        Checks.checkNotNullParameter(reader, "reader");
        Mapper mapper = gson;
        mapper.getClass();
        // A reader holding only an empty or null JSON document comes back as null here, and is
        // reported below as EmptyInputException rather than returned.
        DefaultCover cover = mapper.read(reader, new TypeRef<>(DefaultCover.class));
        if (cover == null) {
            throw new EmptyInputException("Input empty");
        }
        return cover;
    }

    static {
        MapperBuilder mapperBuilder = new MapperBuilder();
        // Registering the adapter makes the mapper route every DefaultCover read through
        // CoverConfigDeserializer instead of reflective binding.
        mapperBuilder.registerAdapter(DefaultCover.class, new CoverConfigDeserializer());
        gson = mapperBuilder.build();
    }

    public static final class CoverConfigDeserializer implements NodeDeserializer {

        /**
         * Looks the path up in the table built from "assets" and pairs it with its URL. A path
         * with no entry throws NodeParseException that names the path, so a cover cannot be built
         * with an unresolved image.
         */
        public static CoverImageAddress resolveAssetUrl(LinkedHashMap map, String path) {
            String url = (String) map.get(path);
            if (url == null) {
                String message = "no url for path ".concat(path);
                throw new NodeParseException(message);
            }
            return new CoverImageAddress(path, url);
        }

        @Override
        public final Object deserialize(JsonNode json, Type typeOfT, DeserializationContext context) {
            Checks.checkNotNullParameter(json, "json");
            Checks.checkNotNullParameter(typeOfT, "typeOfT");
            Checks.checkNotNullParameter(context, "context");
            JsonObjectNode root = json.asObject();
            // Assumes the root has a "screens" array; the main cover and all supplements come from
            // it.
            ArrayList<JsonNode> screens = root.get("screens").asArray().items;
            int screenCount = screens.size();
            int screenIndex = 0;
            Object screen;
            // the first screen of type "Cover" is the main cover
            do {
                // Running out of screens leaves screen null, which becomes the "No cover found"
                // error just below.
                if (screenIndex >= screenCount) {
                    screen = null;
                    break;
                }
                screen = screens.get(screenIndex);
                screenIndex++;
            } while (!Checks.areEqual(((JsonNode) screen).asObject().get("type").asString(), "Cover"));
            JsonNode coverNode = (JsonNode) screen;
            if (coverNode == null) {
                throw new NodeParseException("No cover found");
            }
            JsonObjectNode cover = coverNode.asObject();
            OrderedMap<String, JsonNode> coverMembers = cover.members;
            JsonArrayNode assets = root.get("assets").asArray();
            // Pre-sizes the table from the asset count (10 when no size is available), and never
            // below 16; for example, a computed capacity of 12 is raised to 16.
            int capacity = MapUtilsKt.mapCapacity(CollectionUtilsKt.collectionSizeOrDefault(assets, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            LinkedHashMap urlsByPath = new LinkedHashMap<>(initialCapacity);
            ArrayList<JsonNode> assetItems = assets.items;
            int assetCount = assetItems.size();
            int assetIndex = 0;
            while (assetIndex < assetCount) {
                Object asset = assetItems.get(assetIndex);
                assetIndex++;
                JsonObjectNode assetObject = ((JsonNode) asset).asObject();
                // When two assets share a path, the later one's URL replaces the earlier one,
                // because put overwrites.
                urlsByPath.put(assetObject.get("path").asString(), assetObject.get("url").asString());
            }
            String coverImagePath = cover.get("coverImageSrc").asString();
            Checks.checkNotNullExpressionValue(coverImagePath, "getAsString(...)");
            // The cover image is required, and it throws if its path is not in the asset table.
            CoverImageAddress coverImage = resolveAssetUrl(urlsByPath, coverImagePath);
            CoverImageAddress backgroundImage;
            // The background image is optional; when the key is absent the cover image is used
            // again, so both fields always hold an address.
            if (coverMembers.containsKey("coverBackgroundSrc")) {
                String backgroundPath = cover.get("coverBackgroundSrc").asString();
                Checks.checkNotNullExpressionValue(backgroundPath, "getAsString(...)");
                backgroundImage = resolveAssetUrl(urlsByPath, backgroundPath);
            } else {
                backgroundImage = coverImage;
            }
            List teasers;
            // Teasers are optional, and each teaser needs dateline, headline and href strings.
            // When the key is missing, the shared SupplementEmptyState instance is used in place
            // of a new list.
            if (coverMembers.containsKey("teasers")) {
                JsonArrayNode teaserArray = cover.get("teasers").asArray();
                int teaserCapacity = CollectionUtilsKt.collectionSizeOrDefault(teaserArray, 10);
                ArrayList teaserList = new ArrayList<>(teaserCapacity);
                teasers = teaserList;
                ArrayList<JsonNode> teaserItems = teaserArray.items;
                int teaserCount = teaserItems.size();
                int teaserIndex = 0;
                while (teaserIndex < teaserCount) {
                    Object teaser = teaserItems.get(teaserIndex);
                    teaserIndex++;
                    JsonObjectNode teaserObject = ((JsonNode) teaser).asObject();
                    String dateline = teaserObject.get("dateline").asString();
                    Checks.checkNotNullExpressionValue(dateline, "getAsString(...)");
                    String headline = teaserObject.get("headline").asString();
                    Checks.checkNotNullExpressionValue(headline, "getAsString(...)");
                    String href = teaserObject.get("href").asString();
                    Checks.checkNotNullExpressionValue(href, "getAsString(...)");
                    teaserList.add(new DefaultCoverTeaser(dateline, headline, href));
                }
            } else {
                teasers = SupplementEmptyState.INSTANCE;
            }
            // Scans every screen again, keeping the order of those typed "SupplementCover"; the
            // main "Cover" screen does not match, so it is never counted as a supplement.
            JsonArrayNode allScreens = root.get("screens").asArray();
            ArrayList supplementScreens = new ArrayList<>();
            ArrayList<JsonNode> allScreenItems = allScreens.items;
            int allScreenCount = allScreenItems.size();
            int allScreenIndex = 0;
            while (allScreenIndex < allScreenCount) {
                Object candidate = allScreenItems.get(allScreenIndex);
                allScreenIndex++;
                if (Checks.areEqual(((JsonNode) candidate).asObject().get("type").asString(), "SupplementCover")) {
                    supplementScreens.add(candidate);
                }
            }
            // Each supplement needs an image path that resolves, plus name, alternateName,
            // description, datePublished and href; if any one is missing or fails to resolve, the
            // whole decode fails.
            int supplementCapacity = CollectionUtilsKt.collectionSizeOrDefault(supplementScreens, 10);
            ArrayList supplements = new ArrayList<>(supplementCapacity);
            int supplementCount = supplementScreens.size();
            int supplementIndex = 0;
            while (supplementIndex < supplementCount) {
                Object supplement = supplementScreens.get(supplementIndex);
                supplementIndex++;
                JsonObjectNode supplementObject = ((JsonNode) supplement).asObject();
                String imagePath = supplementObject.get("coverImageSrc").asString();
                Checks.checkNotNullExpressionValue(imagePath, "getAsString(...)");
                CoverImageAddress supplementImage = resolveAssetUrl(urlsByPath, imagePath);
                String supplementName = supplementObject.get("name").asString();
                Checks.checkNotNullExpressionValue(supplementName, "getAsString(...)");
                String supplementAlternateName = supplementObject.get("alternateName").asString();
                Checks.checkNotNullExpressionValue(supplementAlternateName, "getAsString(...)");
                String supplementDescription = supplementObject.get("description").asString();
                Checks.checkNotNullExpressionValue(supplementDescription, "getAsString(...)");
                JsonNode supplementPublished = supplementObject.get("datePublished");
                // The context is cast to TreeAdapter.ContextImpl, so this deserializer works only
                // under a mapper whose context is that type.
                Object supplementDateValue = ((TreeAdapter.ContextImpl) context).deserialize(supplementPublished, Date.class);
                Checks.checkNotNullExpressionValue(supplementDateValue, "deserialize(...)");
                Date supplementDate = (Date) supplementDateValue;
                String supplementHref = supplementObject.get("href").asString();
                Checks.checkNotNullExpressionValue(supplementHref, "getAsString(...)");
                supplements.add(new DefaultCoverSupplement(supplementName, supplementAlternateName, supplementDescription, supplementDate, supplementImage, supplementHref));
            }
            // The cover URL comes from the document root, while name, description and the other
            // text come from the selected cover screen.
            String url = root.get("url").asString();
            Checks.checkNotNullExpressionValue(url, "getAsString(...)");
            String name = cover.get("name").asString();
            Checks.checkNotNullExpressionValue(name, "getAsString(...)");
            String alternateName = cover.get("alternateName").asString();
            Checks.checkNotNullExpressionValue(alternateName, "getAsString(...)");
            String description = cover.get("description").asString();
            Checks.checkNotNullExpressionValue(description, "getAsString(...)");
            JsonNode published = cover.get("datePublished");
            // Parsed through the context like the supplement dates, so both use the same date
            // format.
            Object dateValue = ((TreeAdapter.ContextImpl) context).deserialize(published, Date.class);
            Checks.checkNotNullExpressionValue(dateValue, "deserialize(...)");
            Date date = (Date) dateValue;
            String caption = cover.get("caption").asString();
            Checks.checkNotNullExpressionValue(caption, "getAsString(...)");
            return new DefaultCover(url, name, alternateName, description, date, coverImage, backgroundImage, caption, teasers, supplements);
        }
    }
}
