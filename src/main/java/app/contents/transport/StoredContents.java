/*
 * Loaded contents of one issue, which can write its title and build row view models.
 */
package app.contents.transport;

import app.issue.refs.ValidIssueReference;

public interface StoredContents {
    ValidIssueReference getIssue();

    void writeTitle(TitleSink output);

    void buildEntries(DefaultContentsViewModel.RenderRequest request);
}
