/*
 * Callback contract for a changed cover event and for a retry request.
 */
package app.covers;

import app.cover.CoverEvent;

public interface CoverListener {

    void onCoverChanged(CoverEvent event);

    void onRetry();
}
