package ch.woz.app.features.reader.droid;

import app.issue.refs.ValidIssueReference;

/** The reader's view of a cached issue. */
public final class CacheRequest {
    private CacheRequest() {
    }

    /** The open issue and its id (the last segment of its URL path), as the favourites store it. */
    public static final class Entry {
        public final ValidIssueReference issue;
        public final String id;

        public Entry(ValidIssueReference issue, String id) {
            this.issue = issue;
            this.id = id;
        }

        public ValidIssueReference getIssue() {
            return issue;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Entry && issue.equals(((Entry) other).issue) && id.equals(((Entry) other).id);
        }

        @Override
        public int hashCode() {
            return issue.hashCode() * 31 + id.hashCode();
        }
    }
}
