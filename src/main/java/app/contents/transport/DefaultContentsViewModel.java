/*
 * Immutable contents screen state, built from stored contents, an optional favorites set and the
 * current selection. withSelected and withFavorites return new instances through copy, keeping the
 * other value. render packs the canvas, favorites, selection and the contents' own issue into a
 * RenderRequest and hands it to the stored contents, which builds and delivers the rows.
 * writeTitle forwards straight to the stored contents.
 */
package app.contents.transport;

import app.contents.FeedAdapter;
import app.issue.refs.Source;
import app.issue.refs.ValidIssueReference;
import favorites.Favorites;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultContentsViewModel implements ContentsViewModel {
    public final StoredContents storedContents;
    public final Favorites favorites;
    public final Source selected;

    public DefaultContentsViewModel(StoredContents storedContents, Favorites favorites, Source selected) {
        Intrinsics.checkNotNullParameter(storedContents, "storedContents");
        Intrinsics.checkNotNullParameter(selected, "selected");
        this.storedContents = storedContents;
        this.favorites = favorites;
        this.selected = selected;
    }

    // Bit 2 keeps the current favorites, bit 4 keeps the current selection.
    public static DefaultContentsViewModel copy(DefaultContentsViewModel instance, Favorites favorites, Source selected, int i) {
        // The stored contents always carry over; only favorites and selection can change.
        StoredContents storedContents = instance.storedContents;
        if ((i & 2) != 0) {
            favorites = instance.favorites;
        }
        if ((i & 4) != 0) {
            selected = instance.selected;
        }
        // The selection must be non-null after masking, so a caller that clears bit 4 must supply
        // one.
        Intrinsics.checkNotNullParameter(storedContents, "storedContents");
        Intrinsics.checkNotNullParameter(selected, "selected");
        return new DefaultContentsViewModel(storedContents, favorites, selected);
    }

    @Override
    public final ContentsViewModel withSelected(Source text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Mask 3 is binary 011. Bit 2 is set, so the current favorites are kept; bit 4 is clear,
        // so text replaces the selection. The null favorites argument is discarded.
        return copy(this, null, text, 3);
    }

    @Override
    public final ContentsViewModel withFavorites(Favorites favorites) {
        Intrinsics.checkNotNullParameter(favorites, "favorites");
        // Mask 5 is binary 101. Bit 2 is clear, so the given favorites replace the current ones;
        // bit 4 is set, so the selection is kept and the null is discarded.
        return copy(this, favorites, null, 5);
    }

    @Override
    public final void writeTitle(TitleSink output) {
        this.storedContents.writeTitle(output);
    }

    @Override
    public final void render(FeedAdapter canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Source selected = this.selected;
        StoredContents storedContents = this.storedContents;
        // The issue comes from the stored contents, so the rows are tied to the issue those
        // contents describe.
        this.storedContents.buildEntries(new RenderRequest(canvas, this.favorites, selected, storedContents.getIssue()));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultContentsViewModel)) {
            return false;
        }
        DefaultContentsViewModel other2 = (DefaultContentsViewModel) other;
        if (!Intrinsics.areEqual(this.storedContents, other2.storedContents)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.favorites, other2.favorites)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selected, other2.selected)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.storedContents.hashCode() * 31;
        Favorites favorites = this.favorites;
        // Null favorites hash as 0; otherwise this is the usual 31-multiplier chain over the three
        // fields equals compares.
        return this.selected.hashCode() + ((hashCode + (favorites == null ? 0 : favorites.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "DefaultContentsViewModel(storedContents=" + this.storedContents + ", favorites=" + this.favorites + ", selected=" + this.selected + ")";
    }

    /**
     * Bundles what buildEntries needs to produce rows: the consumer that receives them, favorites
     * (may be null), the selection and the issue.
     */
    public static final class RenderRequest {
        public final ListConsumer canvas;
        public final Favorites favorites;
        public final Source selected;
        public final ValidIssueReference issue;

        public RenderRequest(ListConsumer canvas, Favorites favorites, Source selected, ValidIssueReference issue) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            Intrinsics.checkNotNullParameter(selected, "selected");
            Intrinsics.checkNotNullParameter(issue, "issue");
            this.canvas = canvas;
            this.favorites = favorites;
            this.selected = selected;
            this.issue = issue;
        }
    }
}
