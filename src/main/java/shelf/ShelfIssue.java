/*
 * Value for an issue row on a shelf sheet; visitors receive it together with its issue URL, and
 * equality compares both the reference and the shown name.
 */
package shelf;

import app.issue.refs.ValidIssueReference;
import app.issue.refs.Visitable;
import app.issue.refs.Visitor;

import java.util.Objects;

/** An issue on a shelf sheet: its reference and the name shown for it. */
public final class ShelfIssue implements ShelfPiece, Visitable {
    public final ValidIssueReference issue;
    public final String name;

    public ShelfIssue(ValidIssueReference issue, String name) {
        this.issue = issue;
        this.name = name;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this, issue.url);
    }

    @Override
    public boolean equals(Object other) {
        // Names are compared null-safely, but the issue reference must be non-null for equals and
        // hashCode.
        return other instanceof ShelfIssue && issue.equals(((ShelfIssue) other).issue) && Objects.equals(name, ((ShelfIssue) other).name);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal rows hash alike.
        return 31 * issue.hashCode() + Objects.hashCode(name);
    }
}
