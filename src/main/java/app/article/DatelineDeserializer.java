/*
 * Builds a ShareData from a dateline payload: the required articleId becomes an Article reference,
 * and five optional strings are copied over. ReaderWebViewClient registers it for ShareData, so
 * changeDateline events are decoded through it.
 */
package app.article;

import app.issue.refs.Article;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import share.ShareData;

import java.lang.reflect.Type;

public final class DatelineDeserializer implements JsonDeserializer {
    @Override // gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        String dateline;
        String textTitle;
        String sharingUrl;
        String sharingText;
        String sharingMailAsset;
        Intrinsics.checkNotNullParameter(json, "json");
        JsonObject jsonObject = json.getAsJsonObject();
        Article.Creator creator = Article.CREATOR;
        // A missing articleId makes get return null and the call chain throw, which aborts the
        // whole event.
        String articleId = jsonObject.get("articleId").getAsString();
        Intrinsics.checkNotNull(articleId);
        creator.getClass();
        // The Article is addressed by the app's own article URI with the id appended as the id
        // query value; for articleId 42 the URI ends in show?id=42.
        Article article = new Article("com.example.reader:///article/show?id=".concat(articleId));
        JsonElement datelineElement = jsonObject.get("dateline");
        // Each optional field maps to null both when the key is absent and when it holds JSON
        // null; an object value still throws from getAsString. The same pattern repeats for the
        // four fields below.
        if (datelineElement == null || (datelineElement instanceof JsonNull)) {
            dateline = null;
        } else {
            dateline = datelineElement.getAsString();
        }
        JsonElement textTitleElement = jsonObject.get("textTitle");
        if (textTitleElement == null || (textTitleElement instanceof JsonNull)) {
            textTitle = null;
        } else {
            textTitle = textTitleElement.getAsString();
        }
        JsonElement sharingUrlElement = jsonObject.get("sharingUrl");
        if (sharingUrlElement == null || (sharingUrlElement instanceof JsonNull)) {
            sharingUrl = null;
        } else {
            sharingUrl = sharingUrlElement.getAsString();
        }
        JsonElement sharingTextElement = jsonObject.get("sharingText");
        if (sharingTextElement == null || (sharingTextElement instanceof JsonNull)) {
            sharingText = null;
        } else {
            sharingText = sharingTextElement.getAsString();
        }
        JsonElement sharingMailAssetElement = jsonObject.get("sharingMailAsset");
        if (sharingMailAssetElement == null || (sharingMailAssetElement instanceof JsonNull)) {
            sharingMailAsset = null;
        } else {
            sharingMailAsset = sharingMailAssetElement.getAsString();
        }
        return new ShareData(article, dateline, textTitle, sharingUrl, sharingText, sharingMailAsset);
    }
}
