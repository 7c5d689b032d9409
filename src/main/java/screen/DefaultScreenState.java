/*
 * Immutable value of the home screen's selection and latest receipt: clearing, selecting and
 * receiving a receipt each return a new instance and leave this one untouched, and the receipt
 * carries over when the selection changes.
 */
package screen;

import androidx.annotation.Nullable;

import app.issue.refs.Article;
import app.issue.refs.EmptySource;
import app.issue.refs.Source;
import billing.PurchaseAction;
import receipts.Receipt;

import java.util.Objects;

/** Immutable screen state; every change counts up the revision, so a state flow always sees a new value. */
public final class DefaultScreenState implements ScreenState {
    /**
     * Part of equality, so states with the same selection and receipt still differ by revision;
     * e.g. withSelection(a) on revision 3 gives revision 4 even when a was already selected.
     */
    public final int revision;
    @Nullable
    public final Article selection;
    @Nullable
    public final Receipt receipt;

    public DefaultScreenState(int revision) {
        this(revision, null, null);
    }

    public DefaultScreenState(int revision, @Nullable Article selection, @Nullable Receipt receipt) {
        this.revision = revision;
        this.selection = selection;
        this.receipt = receipt;
    }

    @Override
    public DefaultScreenState clear() {
        // Drops only the selection; the receipt is kept.
        return new DefaultScreenState(revision + 1, null, receipt);
    }

    @Override
    public DefaultScreenState withSelection(Article article) {
        return new DefaultScreenState(revision + 1, article, receipt);
    }

    @Override
    public Source current() {
        // With no selection, a new EmptySource is returned on each call rather than null.
        return selection != null ? selection : new EmptySource();
    }

    @Override
    public DefaultScreenState reduce(PurchaseAction action) {
        // Only ReceiptReceived changes the state; any other action returns this same instance with
        // the revision unchanged, so observers see no new value.
        if (action instanceof PurchaseAction.ReceiptReceived) {
            return new DefaultScreenState(revision + 1, selection, ((PurchaseAction.ReceiptReceived) action).receipt);
        }
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DefaultScreenState)) return false;
        DefaultScreenState state = (DefaultScreenState) other;
        return revision == state.revision && Objects.equals(selection, state.selection) && Objects.equals(receipt, state.receipt);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal states hash alike.
        return Objects.hash(revision, selection, receipt);
    }

    @Override
    public String toString() {
        // The receipt is left out of the text.
        return "DefaultScreenState(revision=" + revision + ", selection=" + selection + ")";
    }
}
