/*
 * Result types for opening a contents entry; Success pairs the issue that was open with the
 * article chosen from it.
 */
package app.contents.transport;

import app.issue.refs.Article;
import app.issue.refs.ValidIssueReference;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContentsOutcome {

    public static final class Success extends ContentsOutcome {
        public final ValidIssueReference issue;
        public final Article text;

        /**
         * Only issue is checked for null; text is stored as given.
         */
        public Success(ValidIssueReference issue, Article text) {
            super();
            Intrinsics.checkNotNullParameter(issue, "issue");
            this.issue = issue;
            this.text = text;
        }
    }
}
