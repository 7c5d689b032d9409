/*
 * Stored contents of one issue: its title, its ordered list of entries and the issue reference.
 * The title goes straight to a TitleSink. buildEntries wraps each entry in a
 * DefaultContentsEntryViewModel, using the favorites, issue and selection carried by the render
 * request. It then hands the whole list to the request's canvas in a single call.
 */
package app.contents.transport;

import app.issue.refs.ValidIssueReference;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public class DefaultContents implements StoredContents {
    public final String issueTitle;
    public final ArrayList contents;
    public final ValidIssueReference issue;

    public DefaultContents(String issueTitle, ArrayList contents, ValidIssueReference issue) {
        this.issueTitle = issueTitle;
        this.contents = contents;
        this.issue = issue;
    }

    @Override
    public final ValidIssueReference getIssue() {
        return this.issue;
    }

    @Override
    public final void writeTitle(TitleSink output) {
        output.onTitle(this.issueTitle);
    }

    @Override
    public final void buildEntries(DefaultContentsViewModel.RenderRequest request) {
        ArrayList contents = this.contents;
        // Capacity is the list's size. An empty contents list still produces one onEntries call,
        // with an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(contents, 10));
        Iterator it2 = contents.iterator();
        while (it2.hasNext()) {
            // Each element must be a ContentsListEntry, or the cast throws ClassCastException. The
            // issue comes from the request rather than from this object's own field.
            arrayList.add(
                    new DefaultContentsEntryViewModel((ContentsListEntry) it2.next(), request.favorites,
                            request.issue, request.selected));
        }
        request.canvas.onEntries(arrayList);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DefaultContents) {
                DefaultContents other2 = (DefaultContents) other;
                if (this.issueTitle.equals(other2.issueTitle) && this.contents.equals(other2.contents)
                        && this.issue.equals(other2.issue)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.issue.hashCode()
                + ((this.contents.hashCode() + (this.issueTitle.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DefaultContents(issueTitle=" + this.issueTitle + ", contents=" + this.contents + ", issue="
                + this.issue + ")";
    }
}
