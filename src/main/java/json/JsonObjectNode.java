package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import jsontree.OrderedMap;

public final class JsonObjectNode extends JsonNode {
    /** The members in document order. */
    public final OrderedMap<String, JsonNode> members = new OrderedMap<>();

    JsonObjectNode(JsonObject object) {
        super(object);
        for (Map.Entry<String, JsonElement> member : object.entrySet()) {
            members.put(member.getKey(), JsonNode.of(member.getValue()));
        }
    }

    /** The member's value, or null when there is no such member. */
    public JsonNode get(String name) {
        return members.get(name);
    }
}
