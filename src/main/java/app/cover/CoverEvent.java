/*
 * Events that report the outcome of loading a cover, each carrying the issue reference and the
 * article it concerns. The failure and success variants hold the same two fields, so listeners
 * tell them apart by type.
 */
package app.cover;

import app.issue.refs.Article;
import app.issue.refs.ValidIssueReference;

public interface CoverEvent {

    public final class CoverFailedEvent implements CoverEvent {
        public final Article detail;
        public final ValidIssueReference issue;

        public CoverFailedEvent(ValidIssueReference issue, Article detail) {
            this.issue = issue;
            this.detail = detail;
        }
    }

    public final class CoverLoadedEvent implements CoverEvent {
        public final Article detail;
        public final ValidIssueReference issue;

        public CoverLoadedEvent(ValidIssueReference issue, Article detail) {
            this.issue = issue;
            this.detail = detail;
        }
    }
}
