/*
 * Progress state that is never complete: plus ignores the incoming progress and keeps this object,
 * while report signals completion to the listener.
 */
package app.cache;

import app.assets.DefaultAssetProgress;
import app.assets.Progress;
import app.assets.ProgressListener;

public final class IdleTransfer implements Progress {

    @Override
    public final Progress plus(DefaultAssetProgress progress) {
        return this;
    }

    @Override
    public final void report(ProgressListener listener) {
        listener.onComplete();
    }

    @Override
    public final boolean isComplete() {
        return false;
    }
}
