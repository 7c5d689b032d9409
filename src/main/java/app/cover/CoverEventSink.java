/*
 * Source of cover events that can publish to a binder and register listeners.
 */
package app.cover;

import app.cover2.SupplementBinder;

public interface CoverEventSink {
    void publishTo(SupplementBinder binder);

    void register(CoverEventListener coverEventListener);
}
