package app.contents.transport;

import app.contents.FeedAdapter.ItemViewHolder;
import app.issue.refs.Article;

import java.util.Arrays;
import java.util.List;

/** One row of the contents list as the adapter sees it. */
public interface FeedItem {
    /** The ordinal is the adapter's view type: 0 builds a section header, 1 an article card. */
    enum ItemType {
        SECTION, TEXT;

        public static List<ItemType> getEntries() {
            return Arrays.asList(values());
        }
    }

    boolean matches(Article article);

    void writeTo(ItemViewHolder output);

    void deliverTo(ContentsDelegate delegate);

    ItemType getType();

    default ItemType type() {
        return getType();
    }

    default void bind(ItemViewHolder holder) {
        writeTo(holder);
    }

    default void select(ContentsDelegate delegate) {
        deliverTo(delegate);
    }
}
