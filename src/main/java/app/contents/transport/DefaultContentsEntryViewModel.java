/*
 * Wraps one contents row with two display flags and the context needed to open it. The constructor
 * computes both flags once. matchesSelected comes from feeding the current selection and the row
 * through a ChainedSource into a BooleanSink, and favorite from asking the favorites set. writeTo
 * writes the row and then the flags. deliverTo turns the row into an Article and passes it, with
 * the issue, to a ContentsDelegate. Equality looks only at the row and the two flags.
 */
package app.contents.transport;

import app.contents.FeedAdapter.ItemViewHolder;
import app.issue.refs.Article;
import app.issue.refs.BooleanSink;
import app.issue.refs.ChainedSource;
import app.issue.refs.DefaultIssueConfig;
import app.issue.refs.IssueReferenceKt;
import app.issue.refs.Source;
import app.issue.refs.ValidIssueReference;
import favorites.Favorites;
import java.util.Objects;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DefaultContentsEntryViewModel implements FeedItem {
    public final Favorites favorites;
    public final boolean favorite;
    public final ValidIssueReference issue;
    public final Source selected;
    public final ContentsListEntry contentsListEntry;
    public final boolean matchesSelected;

    public DefaultContentsEntryViewModel(ContentsListEntry contentsListEntry, Favorites favorites,
            ValidIssueReference issue, Source selected) {
        Intrinsics.checkNotNullParameter(contentsListEntry, "contentsListEntry");
        Intrinsics.checkNotNullParameter(issue, "issue");
        Intrinsics.checkNotNullParameter(selected, "selected");
        this.favorites = favorites;
        this.issue = issue;
        this.selected = selected;
        this.contentsListEntry = contentsListEntry;
        ChainedSource chainedSource;
        BooleanSink sink;
        // Section headings keep both flags false; only text links are matched against the
        // selection.
        boolean z = false;
        if (contentsListEntry instanceof ContentsListEntry.TextLinkEntry) {
            // The selected source comes first in the chain and the row second, with a fresh
            // DefaultIssueConfig. Whatever the BooleanSink stores into match while subscribing
            // becomes the flag.
            chainedSource = new ChainedSource(selected, contentsListEntry, new DefaultIssueConfig());
            Ref.BooleanRef match = new Ref.BooleanRef();
            sink = new BooleanSink(match);
            chainedSource.subscribe(sink);
            z = match.element;
        }
        this.matchesSelected = z;
        // Null favorites count as not favorite, so a view model built without favorites marks
        // nothing.
        this.favorite = (contentsListEntry instanceof ContentsListEntry.TextLinkEntry)
                && favorites != null && favorites.contains(contentsListEntry);
    }

    @Override
    public final boolean matches(Article text) {
        Intrinsics.checkNotNullParameter(text, "text");
        return this.contentsListEntry.matches(text);
    }

    @Override
    public final void writeTo(ItemViewHolder output) {
        this.contentsListEntry.writeTo(output);
        // The flags go after the row's own content, so the holder receives heading and link first.
        output.onFlags(this.matchesSelected, this.favorite);
    }

    @Override
    public final void deliverTo(ContentsDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        // If the row yields no Article reference, opening it fails with IllegalStateException
        // instead of delivering an outcome.
        Article text = IssueReferenceKt.extractReference(this.contentsListEntry);
        if (text == null) {
            throw new IllegalStateException("Contents list is not valid");
        }
        ValidIssueReference issue = this.issue;
        delegate.deliver(this, new ContentsOutcome.Success(issue, text));
    }

    @Override
    public final ItemType getType() {
        ContentsListEntry entry = this.contentsListEntry;
        // Every row kind must map to a type here; a ContentsListEntry with no branch throws
        // NoWhenBranchMatchedException.
        if (entry instanceof ContentsListEntry.TextLinkEntry) {
            return ItemType.TEXT;
        }
        if (entry instanceof ContentsListEntry.SectionHeadEntry) {
            return ItemType.SECTION;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final boolean equals(Object other) {
        // favorites, issue and selected are left out. Two view models for the same row with the
        // same flags are therefore equal, even if they were built from different selections.
        if (other == this) {
            return true;
        }
        if (other instanceof DefaultContentsEntryViewModel) {
            DefaultContentsEntryViewModel other2 = (DefaultContentsEntryViewModel) other;
            if (Intrinsics.areEqual(this.contentsListEntry, other2.contentsListEntry)
                    && this.matchesSelected == other2.matchesSelected && this.favorite == other2.favorite) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three values that equals compares.
        return Objects.hash(this.contentsListEntry, Boolean.valueOf(this.matchesSelected),
                Boolean.valueOf(this.favorite));
    }

    @Override
    public final String toString() {
        return "DefaultContentsEntryViewModel(contentsListEntry=" + this.contentsListEntry + ", favorites="
                + this.favorites + ", issue=" + this.issue + ", selected=" + this.selected + ")";
    }
}
