package app.article;

import android.net.Uri;

/**
 * Links in the articles may come wrapped in a redirect that carries the real target in its "url" query
 * parameter; unwrap gives that target, or the link itself when it is not wrapped.
 */
public final class UriUnwrapper {
    private UriUnwrapper() {
    }

    public static Uri unwrap(Uri uri) {
        if (uri.isHierarchical()) {
            String target = uri.getQueryParameter("url");
            if (target != null) {
                Uri inner = Uri.parse(target);
                String scheme = inner.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme) || "mailto".equals(scheme)) {
                    return inner;
                }
            }
        }
        return uri;
    }
}
