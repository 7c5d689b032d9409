package base;

import java.util.List;

public final class ArrayUtilsKt {
    private ArrayUtilsKt() {
    }

    /** A fixed-size list view of {@code array}. */
    public static <T> List<T> asList(T[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
