package json;

import java.lang.reflect.Type;

/** Reads a node with the mapper's own rules (e.g. its date format). */
public interface DeserializationContext {
    Object deserialize(JsonNode json, Type type);
}
