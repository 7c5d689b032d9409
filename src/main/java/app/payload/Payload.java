/*
 * Holds a source, an item list, meta data and a label in final fields that only the constructor
 * sets. The nested Builder has matching public mutable fields but no build step.
 */
package app.payload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Payload {
    public static final int NONE = 0;
    public final Source source;
    public final List<Item> items;
    public final Meta meta;
    public final String label;

    static {
        // The created list is not kept.
        Collections.unmodifiableList(new ArrayList<>());
    }

    public Payload(Source source, List<Item> items, Meta meta, String label) {
        this.source = source;
        // The list is kept by reference, so later changes by the caller show through items.
        this.items = items;
        this.meta = meta;
        this.label = label;
    }

    public static final class Builder {
        public Source source;
        public ArrayList items;
        public Meta meta;
        public String label;
    }
}
