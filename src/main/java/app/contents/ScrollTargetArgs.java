/*
 * Reads the Article to scroll to from the "scroll_target" key of a Bundle, giving null when the
 * key is absent.
 */
package app.contents;

import android.os.Bundle;

import app.issue.refs.Article;

public final class ScrollTargetArgs {
    public static Object getScrollTarget(Bundle bundle) {
        return bundle.getParcelable("scroll_target", Article.class);
    }
}
