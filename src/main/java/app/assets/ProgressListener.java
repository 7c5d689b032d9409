/*
 * Callback that receives progress counts and a final completion signal.
 */
package app.assets;

public interface ProgressListener {

    void onProgress(int current, int max);

    void onComplete();

}
