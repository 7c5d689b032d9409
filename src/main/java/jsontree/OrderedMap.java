package jsontree;

import java.util.LinkedHashMap;

/** A map that keeps insertion order. */
public final class OrderedMap<K, V> extends LinkedHashMap<K, V> {
}
