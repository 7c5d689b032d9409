/*
 * Receives the full list of feed items for a contents screen in one call.
 */
package app.contents.transport;

import java.util.ArrayList;

public interface ListConsumer {
    void onEntries(ArrayList<FeedItem> entries);
}
