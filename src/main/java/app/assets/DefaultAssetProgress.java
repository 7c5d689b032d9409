/*
 * Immutable count of finished items out of a maximum, which can be added to another count and
 * reported to a ProgressListener.
 */
package app.assets;

public final class DefaultAssetProgress implements Progress {
    public final int progress;
    public final int max;
    public final boolean complete;

    public DefaultAssetProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        // Computed once here: done when progress reaches or passes max, so 0 of 0 counts as
        // complete.
        this.complete = this.progress >= this.max;
    }

    @Override
    public final Progress plus(DefaultAssetProgress other) {
        // Adds both counts field by field: 2 of 3 plus 1 of 1 gives 3 of 4.
        return new DefaultAssetProgress(this.progress + other.progress, this.max + other.max);
    }

    @Override
    public final void report(ProgressListener listener) {
        listener.onProgress(this.progress, this.max);
    }

    @Override
    public final boolean isComplete() {
        return this.complete;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DefaultAssetProgress)) {
            return false;
        } else {
            return this.progress != ((DefaultAssetProgress) other).progress ? false : this.max == ((DefaultAssetProgress) other).max;
        }
    }

    @Override
    public final int hashCode() {
        return this.progress * 31 + this.max;
    }

    @Override
    public final String toString() {
        return "DefaultAssetProgress(progress=" + this.progress + ", max=" + this.max + ")";
    }

}
