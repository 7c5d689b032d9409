package typeinfo;

import java.lang.reflect.Type;

/** The type a {@link json.Mapper} reads into. */
public final class TypeRef<T> {
    public final Type type;

    public TypeRef(Class<T> type) {
        this.type = type;
    }
}
