/*
 * Turns a node into the value for typeOfT; MapperBuilder calls it inside Gson reads.
 */
package json;

import java.lang.reflect.Type;

public interface NodeDeserializer {
    Object deserialize(JsonNode json, Type typeOfT, DeserializationContext context);
}
