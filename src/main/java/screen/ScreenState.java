package screen;

import app.issue.refs.Article;
import app.issue.refs.Source;
import billing.PurchaseAction;

/** What the home screen keeps across its overlays: the selected article and what purchases brought. */
public interface ScreenState {

    /** This state without a selected article. */
    ScreenState clear();

    /** This state with the given article selected. */
    ScreenState withSelection(Article article);

    /** The selected article, or a source reporting none. */
    Source current();

    ScreenState reduce(PurchaseAction action);
}
