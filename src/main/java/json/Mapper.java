package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;

import typeinfo.TypeRef;

/** Reads JSON into objects, with the deserializers registered on its {@link MapperBuilder} (backed by Gson). */
public final class Mapper {
    public final Gson gson;

    public Mapper(Gson gson) {
        this.gson = gson;
    }

    /** The value read from {@code reader}, or null for empty input. */
    @SuppressWarnings("unchecked")
    public <T> T read(Reader reader, TypeRef<T> type) {
        return (T) gson.fromJson(reader, TypeToken.get(type.type));
    }
}
