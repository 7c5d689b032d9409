package transport;

import app.contents.transport.DefaultContents;
import app.issue.refs.ValidIssueReference;

import java.util.ArrayList;

/** The contents document as JsonBookParser reads it from the issue JSON. */
public class ParsedContents extends DefaultContents {
    public ParsedContents(String issueTitle, ArrayList contents, ValidIssueReference issue) {
        super(issueTitle, contents, issue);
    }
}
