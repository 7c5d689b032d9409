/*
 * A click callback that passes the holder's current delegate to the CoverObserver's removeListener
 * and returns the unit value; a null view throws.
 */
package app.cover2;

import android.view.View;

import app.cover.CoverEventListener;
import app.cover.CoverObserver;
import app.functions.SingleArgFunction;

import base.UnitValue;
import runtime.Checks;

public final class ShowSupplementClick implements SingleArgFunction {
    public final CoverObserver viewModel;
    public final ActionViewHolder item;

    public ShowSupplementClick(CoverObserver coverObserver, ActionViewHolder actionViewHolder) {
        this.viewModel = coverObserver;
        this.item = actionViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Checks.checkNotNullParameter((View) obj, "it");
        // The delegate is read at click time, so a delegate replaced on the holder later is the
        // one that gets removed.
        CoverEventListener coverEventListener = this.item.delegate;
        this.viewModel.removeListener(coverEventListener);
        return UnitValue.INSTANCE;
    }
}
