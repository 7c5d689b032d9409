/*
 * Progress state that counts as finished: report always tells the listener one of one, and plus
 * hands back the incoming progress in its place.
 */
package app.cache;

import app.assets.DefaultAssetProgress;
import app.assets.Progress;
import app.assets.ProgressListener;

public final class ActiveTransfer implements Progress {

    @Override
    public final Progress plus(DefaultAssetProgress progress) {
        return progress;
    }

    @Override
    public final void report(ProgressListener listener) {
        listener.onProgress(1, 1);
    }

    @Override
    public final boolean isComplete() {
        return true;
    }
}
