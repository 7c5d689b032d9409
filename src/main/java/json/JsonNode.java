/*
 * Views Gson elements as a node tree. The of method picks the subclass by element kind, and
 * asObject and asArray reuse this node when it already has that kind.
 */
package json;

import com.google.gson.JsonElement;

/** A JSON value (a view of a Gson element). */
public class JsonNode {
    public final JsonElement element;

    JsonNode(JsonElement element) {
        this.element = element;
    }

    public static JsonNode of(JsonElement element) {
        // Null in gives null out.
        if (element == null) return null;
        if (element.isJsonObject()) return new JsonObjectNode(element.getAsJsonObject());
        if (element.isJsonArray()) return new JsonArrayNode(element.getAsJsonArray());
        return new JsonNode(element);
    }

    public JsonObjectNode asObject() {
        // A node of another kind is wrapped anew; Gson's getAsJsonObject throws when the element
        // is not an object.
        return this instanceof JsonObjectNode ? (JsonObjectNode) this : new JsonObjectNode(element.getAsJsonObject());
    }

    public JsonArrayNode asArray() {
        return this instanceof JsonArrayNode ? (JsonArrayNode) this : new JsonArrayNode(element.getAsJsonArray());
    }

    public String asString() {
        return element.getAsString();
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashing follow the wrapped element alone, so nodes of different classes
        // over equal elements compare equal.
        return other instanceof JsonNode && element.equals(((JsonNode) other).element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
