package app.cover;

import java.util.Date;

/** A cover known only by its URL and date, as the issue list names it (see {@link DefaultCoverPlaceholder}). */
public final class CoverPlaceholder extends DefaultCoverPlaceholder {
    public CoverPlaceholder(String url, Date date) {
        super(url, date);
    }
}
