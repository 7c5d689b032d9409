/*
 * Bridges Gson's deserialization context to the node-based DeserializationContext, unwrapping each
 * node back to its Gson element before delegating.
 */
package jsonbind;

import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import json.DeserializationContext;
import json.JsonNode;

public final class TreeAdapter {
    private TreeAdapter() {
    }

    /** The deserialization context of a Gson read, for node deserializers. */
    public static final class ContextImpl implements DeserializationContext {
        private final JsonDeserializationContext context;

        public ContextImpl(JsonDeserializationContext context) {
            this.context = context;
        }

        @Override
        public Object deserialize(JsonNode json, Type type) {
            // A null node is passed on as a null element.
            return context.deserialize(json == null ? null : json.element, type);
        }
    }
}
