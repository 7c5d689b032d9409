/*
 * Binds a supplement's click handler and text. The default setDateline and setTitle forward to
 * setHint and setSubtitle.
 */
package app.cover2;

public interface SupplementBinder {
    void bind(CoverClickHandler handler);

    void reset();

    void setHint(String hint);

    void setSubtitle(String subtitle);

    default void setDateline(String dateline) {
        setHint(dateline);
    }

    default void setTitle(String title) {
        setSubtitle(title);
    }
}
