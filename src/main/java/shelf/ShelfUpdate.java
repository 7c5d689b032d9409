package shelf;

import app.issue.refs.ValidIssueReference;

/** What the user did with an issue on the shelf: select it (show contents) or open it (read). */
public abstract class ShelfUpdate {
    public final ValidIssueReference issue;

    private ShelfUpdate(ValidIssueReference issue) {
        this.issue = issue;
    }

    public static final class Selected extends ShelfUpdate {
        public Selected(ValidIssueReference issue) {
            super(issue);
        }
    }

    public static final class Opened extends ShelfUpdate {
        public Opened(ValidIssueReference issue) {
            super(issue);
        }
    }
}
