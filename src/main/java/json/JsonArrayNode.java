/*
 * Wraps a Gson array and converts each element through JsonNode.of once, at construction, so items
 * keeps array order and iteration walks that list.
 */
package json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArrayNode extends JsonNode implements Iterable<JsonNode> {
    public final ArrayList<JsonNode> items = new ArrayList<>();

    JsonArrayNode(JsonArray array) {
        super(array);
        for (JsonElement item : array) {
            items.add(JsonNode.of(item));
        }
    }

    @Override
    public Iterator<JsonNode> iterator() {
        return items.iterator();
    }
}
