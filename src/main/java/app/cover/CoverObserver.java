/*
 * Observer of cover events that listeners can join or leave, with a suspending notification that
 * takes supplement callbacks.
 */
package app.cover;

import app.cover2.ShowSupplementListContinuation;
import app.cover2.SupplementCallbacks;

public interface CoverObserver {
    void addListener(CoverEventListener coverEventListener);

    Object notifyChange(SupplementCallbacks supplementCallbacks, kotlin.coroutines.Continuation continuation);

    void removeListener(CoverEventListener coverEventListener);
}
