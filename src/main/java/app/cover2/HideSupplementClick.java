/*
 * A click callback that passes the holder's current delegate to the CoverObserver's addListener
 * and returns the unit value; a null view throws.
 */
package app.cover2;

import android.view.View;

import app.cover.CoverEventListener;
import app.cover.CoverObserver;
import app.functions.SingleArgFunction;

import base.UnitValue;
import runtime.Checks;

public final class HideSupplementClick implements SingleArgFunction {
    public final CoverObserver viewModel;
    public final ActionViewHolder item;

    public HideSupplementClick(CoverObserver coverObserver, ActionViewHolder actionViewHolder) {
        this.viewModel = coverObserver;
        this.item = actionViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Checks.checkNotNullParameter((View) obj, "it");
        // The delegate is read on every click, so a delegate replaced on the holder later is the
        // one that gets added.
        CoverEventListener coverEventListener = this.item.delegate;
        this.viewModel.addListener(coverEventListener);
        return UnitValue.INSTANCE;
    }
}
