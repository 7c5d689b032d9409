package collections;

import java.util.Collection;

public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    /** The size of {@code iterable} when it is a collection, else {@code defaultSize}. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
