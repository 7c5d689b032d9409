package json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.lang.reflect.Type;

import jsonbind.TreeAdapter;

public final class MapperBuilder {
    private final GsonBuilder builder = new GsonBuilder();

    /** Reads {@code type} through {@code deserializer}, which sees the JSON as a node tree. */
    public MapperBuilder registerAdapter(Type type, NodeDeserializer deserializer) {
        builder.registerTypeAdapter(type, (JsonDeserializer<Object>) (json, typeOfT, context) ->
                deserializer.deserialize(JsonNode.of(json), typeOfT, new TreeAdapter.ContextImpl(context)));
        return this;
    }

    public Mapper build() {
        return new Mapper(builder.create());
    }
}
