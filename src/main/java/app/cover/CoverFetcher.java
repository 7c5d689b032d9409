/*
 * Suspending fetch of a cover that follows the given network policy.
 */
package app.cover;

import app.layout.NetworkPolicy;

public interface CoverFetcher {
    Object fetch(NetworkPolicy networkPolicy, kotlin.coroutines.Continuation<? super Cover> continuation);
}
