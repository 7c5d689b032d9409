/*
 * Combinable progress value that reports itself to a listener and tells whether it is complete.
 */
package app.assets;

public interface Progress {
    Progress plus(DefaultAssetProgress progress);

    void report(ProgressListener listener);

    boolean isComplete();
}
