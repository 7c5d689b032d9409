/*
 * Turns a JSON object holding a "screens" array into a list of Screen values for Gson. Each
 * entry's "type" decides what it becomes. "PDFView" becomes a PdfScreen with a content URL,
 * article references, a mediabox rectangle and frames, and "WebView" becomes a WebScreen with a
 * content URL and articles. Nested lists go back through the Gson context, so frames are built by
 * whatever deserializer that context has for PdfFrame. Entries of any other type are skipped, and
 * the output keeps the input order.
 */
package G1;

import android.graphics.RectF;

import app.issue.refs.Article;

import app.screens.Screen;

import kotlin.collections.EmptyList;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ScreenListJsonDeserializer implements JsonDeserializer {

    /**
     * The class holds no state, so this one shared instance serves every call.
     */
    public static final ScreenListJsonDeserializer INSTANCE = new ScreenListJsonDeserializer();

    private ScreenListJsonDeserializer() {
    }

    @Override // j3.JsonDeserializer
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        // A missing "screens" key gives null here and the call throws. An empty array yields an
        // empty list.
        JsonArray screenArray = json.getAsJsonObject().get("screens").getAsJsonArray();
        ArrayList result = new ArrayList();
        for (JsonElement screenElement : screenArray) {
            JsonObject obj = screenElement.getAsJsonObject();

            // Both "type" and "id" are required. A missing key throws before any screen is built,
            // which aborts the whole list.
            String type = obj.get("type").getAsString();
            Intrinsics.checkNotNull(type);
            String id = obj.get("id").getAsString();
            Intrinsics.checkNotNull(id);
            // Shared empty default for articles and frames when those keys are absent.
            EmptyList emptyList = EmptyList.INSTANCE;
            // Stays null for unrecognised types, which is how those entries get dropped at the end
            // of the loop.
            Screen screen = null;

            String contentUrl;
            switch (type) {
                case "PDFView": {
                    JsonElement contentUrlElement = obj.get("contentUrl");
                    // contentUrl is required for both screen types, and a missing key throws.
                    Intrinsics.checkNotNull(contentUrlElement);
                    contentUrl = contentUrlElement.getAsString();
                    Intrinsics.checkNotNullExpressionValue(contentUrl, "getAsString(...)");

                    List articles = emptyList;
                    // articles is optional. Each id gets the fixed prefix string prepended before
                    // it is wrapped in an Article. For example, the id 42 yields the prefix
                    // followed directly by 42.
                    if (obj.get("articles") != null) {
                        Type type2 = new StringListTypeToken().getType();
                        Intrinsics.checkNotNullExpressionValue(type2, "getType(...)");
                        Object objDeserialize = context.deserialize(obj.get("articles"), type2);

                        Intrinsics.checkNotNullExpressionValue(objDeserialize, "deserialize(...)");
                        Iterable iterable = (Iterable) objDeserialize;
                        // Pre-sizes the list to the source size, or to 10 when the source is not a
                        // Collection.
                        articles = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (String articleId : (Iterable<String>) iterable) {
                            Article.CREATOR.getClass();
                            Intrinsics.checkNotNullParameter(articleId, "articleId");
                            ((ArrayList) articles).add(new Article("com.example.reader:///article/show?id=".concat(articleId)));
                        }
                    }

                    JsonElement mediabox = obj.get("mediabox");
                    Intrinsics.checkNotNull(mediabox);
                    Type type4 = new FloatListTypeToken().getType();
                    Intrinsics.checkNotNullExpressionValue(type4, "getType(...)");
                    Object objDeserialize2 = context.deserialize(mediabox, type4);
                    Intrinsics.checkNotNull(objDeserialize2);
                    List list = (List) objDeserialize2;
                    // mediabox must hold at least four numbers, taken as left, top, right and
                    // bottom in that order. Example: [0, 0, 595, 842] gives RectF(0, 0, 595, 842).
                    // Extra numbers are ignored, and fewer than four throw.
                    RectF rectF = new RectF(((Number) list.get(0)).floatValue(), ((Number) list.get(1)).floatValue(), ((Number) list.get(2)).floatValue(), ((Number) list.get(3)).floatValue());

                    List shapes = emptyList;
                    // frames is optional. If the key is present but deserializes to null, the
                    // screen also falls back to the empty list.
                    if (obj.get("frames") != null) {
                        Type type6 = new ShapeListTypeToken().getType();
                        Intrinsics.checkNotNullExpressionValue(type6, "getType(...)");
                        Object objDeserialize3 = context.deserialize(obj.get("frames"), type6);
                        shapes = (List) objDeserialize3;
                        if (objDeserialize3 == null) {
                            shapes = emptyList;
                        }
                    }

                    screen = new Screen.PdfScreen(id, contentUrl, articles, rectF, shapes);

                    break;
                }

                case "WebView": {
                    JsonElement contentUrlElement = obj.get("contentUrl");
                    Intrinsics.checkNotNull(contentUrlElement);
                    contentUrl = contentUrlElement.getAsString();
                    Intrinsics.checkNotNullExpressionValue(contentUrl, "getAsString(...)");

                    List articles = emptyList;
                    if (obj.get("articles") != null) {
                        // Same article handling as in the PDF branch, through an equivalent
                        // String-list token.
                        Type type2 = new ArticleIdListTypeToken().getType();
                        Intrinsics.checkNotNullExpressionValue(type2, "getType(...)");
                        Object objDeserialize = context.deserialize(obj.get("articles"), type2);

                        Intrinsics.checkNotNullExpressionValue(objDeserialize, "deserialize(...)");
                        Iterable iterable = (Iterable) objDeserialize;
                        articles = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (String articleId : (Iterable<String>) iterable) {
                            Article.CREATOR.getClass();
                            Intrinsics.checkNotNullParameter(articleId, "articleId");
                            ((ArrayList) articles).add(new Article("com.example.reader:///article/show?id=".concat(articleId)));
                        }
                    }

                    // A web screen is only kept when it links to articles
                    Screen.WebScreen board = new Screen.WebScreen(id, contentUrl, articles);
                    if (!((Collection) board.articles).isEmpty()) {
                        screen = board;
                    }

                    break;
                }
            }

            // Only non-null screens are appended, so unknown types and web screens without
            // articles drop out without raising an error.
            if (screen != null) {
                result.add(screen);
            }
        }

        return result;
    }
}
