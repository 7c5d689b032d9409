/*
 * Cover known only by its URL and date while its content is not yet loaded. It reports isLoaded as
 * false, renders just the date and a fixed loading text, and accepts any replacement with the same
 * URL, so the loaded cover can take its place.
 */
package app.cover;

import app.issue.refs.ValidIssueReference;
import bom.cache.IssueUrl;
import java.util.Date;

public class DefaultCoverPlaceholder implements Cover {
    public final String url;
    public final Date date;
    public final ValidIssueReference holder;

    public DefaultCoverPlaceholder(String url, Date date) {
        this.url = url;
        this.date = date;
        this.holder = new ValidIssueReference(new IssueUrl(url));
    }

    @Override
    public final DefaultCoverAddress getAddress() {
        return new DefaultCoverAddress(this.url);
    }

    @Override
    public final ValidIssueReference getHolder() {
        return this.holder;
    }

    @Override
    public final String getId() {
        return this.url;
    }

    /**
     * Never suspends: both setters are synchronous and Unit is returned directly.
     */
    @Override
    public final Object renderTo(CoverDetailView coverDetailView, kotlin.coroutines.Continuation continuation) {
        coverDetailView.setDatePublished(this.date);
        // Shows a fixed German loading text as the name until a loaded cover is rendered.
        coverDetailView.setName("Wird geladen...");
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Cover withReplacement(Cover replacement) {
        // Unlike DefaultCover, this accepts a replacement of any type, another placeholder
        // included, as long as the id matches.
        if (kotlin.jvm.internal.Intrinsics.areEqual(replacement.getId(), this.url)) {
            return replacement;
        }
        // A different id throws IllegalStateException, with both ids in the message.
        throw new IllegalStateException(("Got unmatching replacement " + this.url + " != " + replacement.getId()).toString());
    }

    @Override
    public final boolean isLoaded() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultCoverPlaceholder)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, ((DefaultCoverPlaceholder) obj).url)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.date, ((DefaultCoverPlaceholder) obj).date)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For a url hash of 2 and a date hash of 5 the result is 5 + 2 * 31 = 67. Both fields must
        // be non-null here, although equals accepts nulls.
        return this.date.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DefaultCoverPlaceholder(url=" + this.url + ", date=" + this.date + ")";
    }
}
