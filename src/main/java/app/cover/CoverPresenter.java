/*
 * Presents a cover: fragments observe it, matches compares two presenters, and render draws onto a
 * canvas while suspending.
 */
package app.cover;

import app.covers.CoversFragment;

public interface CoverPresenter {
    void addObserver(CoversFragment coversFragment);

    boolean matches(CoverPresenter coverPresenter);

    void removeObserver(CoversFragment coversFragment);

    Object render(CoverCanvas coverCanvas, kotlin.coroutines.Continuation continuation);

    String getUrl();
}
