/*
 * Callback that receives each cover event as it is delivered.
 */
package app.cover;

public interface CoverEventListener {
    void onEvent(CoverEvent coverEvent);
}
