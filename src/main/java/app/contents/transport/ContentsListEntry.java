/*
 * Models the two kinds of rows in an issue's contents list: a section heading and a text link.
 * Each row is a Source that reports its URL to a Sink. Each row can test whether it refers to a
 * given Article. It writes itself into an ItemViewHolder by calling writeHeading and then
 * writeLink, leaving the part it does not use empty, so every row fills both slots. Equality and
 * hashing cover all fields, so rows compare by value.
 */
package app.contents.transport;

import app.contents.FeedAdapter.ItemViewHolder;
import app.issue.refs.Article;
import app.issue.refs.IssueReferenceKt;
import app.issue.refs.Sink;
import app.issue.refs.Source;
import app.hash.HashCombiner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public interface ContentsListEntry extends Source {
    /**
     * True when this row refers to the given article, judged by comparing URLs.
     */
    boolean matches(Article text);

    void writeTo(ItemViewHolder writer);

    public final class SectionHeadEntry implements ContentsListEntry, Source {

        public final String href;

        public final String section;

        public SectionHeadEntry(String section, String href) {
            this.section = section;
            this.href = href;
        }

        @Override
        public boolean matches(Article text) {
            Intrinsics.checkNotNullParameter(text, "text");
            return Intrinsics.areEqual(text.url, IssueReferenceKt.extractUrl(this));
        }

        @Override
        public void writeTo(ItemViewHolder writer) {
            // A heading row writes its section title and a blank link, the reverse of a text row.
            writer.writeHeading(section);
            writer.writeLink("", "");
        }

        @Override
        public void subscribe(Sink output) {
            String str = this.href;
            // A blank or whitespace-only href means the heading has no page of its own. The sink
            // is then told the source is finished instead of being given a URL.
            if (!StringsKt.isBlank(str)) {
                output.onUrl(this, str);
            } else {
                output.onSourceDone(this);
            }
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SectionHeadEntry)) {
                return false;
            }
            SectionHeadEntry other2 = (SectionHeadEntry) other;
            if (!Intrinsics.areEqual(this.section, other2.section)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.href, other2.href)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines section and href with the usual 31 multiplier, matching the two fields
            // equals compares.
            int hashCode = this.section.hashCode();
            return (hashCode * 31) + this.href.hashCode();
        }

        public String toString() {
            return "SectionHeadContentsEntry(section=" + this.section + ", href=" + this.href + ")";
        }
    }

    public final class TextLinkEntry implements ContentsListEntry, Source {

        public final String dateline;
        public final String href;

        public final String title;

        public TextLinkEntry(String dateline, String title, String href) {
            this.dateline = dateline;
            this.title = title;
            this.href = href;
        }

        @Override
        public boolean matches(Article text) {
            Intrinsics.checkNotNullParameter(text, "text");
            // Matches only on exact equality between the article's URL and this row's href; title
            // and dateline play no part.
            return Intrinsics.areEqual(text.url, this.href);
        }

        @Override
        public void writeTo(ItemViewHolder writer) {
            // A text row writes an empty heading, then its title and dateline as the link.
            writer.writeHeading("");
            writer.writeLink(this.title, this.dateline);
        }

        @Override
        public void subscribe(Sink output) {
            // Unlike a section heading, the href is passed on even when it is blank.
            output.onUrl(this, this.href);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TextLinkEntry)) {
                return false;
            }
            TextLinkEntry other2 = (TextLinkEntry) other;
            if (!Intrinsics.areEqual(this.dateline, other2.dateline)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, other2.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.href, other2.href)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Dateline and title are folded together through HashCombiner, then the href's hash is
            // added, covering the three fields equals compares.
            return this.href.hashCode() + HashCombiner.combine(this.dateline.hashCode() * 31, 31, this.title);
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("TextLinkContentsEntry(dateline=");
            sb.append(this.dateline);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", href=");
            return sb.append(this.href).append(")").toString();
        }
    }
}
